/*
 * Maps each cursor row to a Long read from its first column.
 */
package org.velvolix.android.db.mapper;

import android.database.Cursor;

import org.velvolix.android.db.RowMapper;

public class LongMapper implements RowMapper<Long>{
	@Override
	public Long handler(Cursor rs, int rowNum) {
		// A SQL NULL reads as 0.
		return rs.getLong(0);
	}
}
