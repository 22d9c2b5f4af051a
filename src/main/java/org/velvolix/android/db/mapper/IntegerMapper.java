/*
 * Maps each cursor row to an Integer read from its first column.
 */
package org.velvolix.android.db.mapper;

import android.database.Cursor;

import org.velvolix.android.db.RowMapper;

public class IntegerMapper implements RowMapper<Integer>{
	@Override
	public Integer handler(Cursor rs, int rowNum) {
		// A SQL NULL reads as 0.
		return rs.getInt(0);
	}
}
