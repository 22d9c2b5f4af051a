/*
 * Copies every column of the current cursor row, read as strings, into an array indexed like the
 * columns.
 */
package org.velvolix.android.db.mapper;

import android.database.Cursor;

import org.velvolix.android.db.RowMapper;

public class StringArrayMapper implements RowMapper<String[]>{

	@Override
	public String[] handler(Cursor rs, int rowNum) {
		String[] result = new String[rs.getColumnCount()];
		for(int i=0;i<rs.getColumnCount();i++){
			result[i] = rs.getString(i);
		}
		return result;
	}

}
