package org.velvolix.android.db.mapper;

import android.database.Cursor;

import org.velvolix.android.db.RowMapper;

public class LongMapper implements RowMapper<Long>{
	@Override
	public Long handler(Cursor rs, int rowNum) {
		// getLong returns a primitive, so the null check never fires and a SQL NULL reads as 0.
		Long result = rs.getLong(0);
		return result== null ? 0 : result;
	}
}
