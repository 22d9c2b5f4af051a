/*
 * Abstract base for mappers that turn one cursor row into a bean.
 */
package org.velvolix.android.db.mapper;

import android.database.Cursor;

import org.velvolix.android.db.RowMapper;

public abstract class BeanMapper<T> implements RowMapper<T>{
	public abstract T handler(Cursor rs,int rowNum);
}
