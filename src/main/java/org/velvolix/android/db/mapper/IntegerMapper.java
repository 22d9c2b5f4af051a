package org.velvolix.android.db.mapper;

import android.database.Cursor;

import org.velvolix.android.db.RowMapper;

public class IntegerMapper implements RowMapper<Integer>{
	@Override
	public Integer handler(Cursor rs, int rowNum) {
		// getInt returns a primitive, so the boxed value is never null here and a SQL NULL already
		// reads as 0.
		Integer result = rs.getInt(0);
		return result !=null ?result : 0;
	}
}
