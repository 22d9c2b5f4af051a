/*
 * Turns the current cursor row into a JSONObject with one string entry per column, keyed by the
 * column name passed through MatcherHelper.
 */
package org.velvolix.android.db.mapper;

import android.database.Cursor;

import org.velvolix.android.db.RowMapper;
import org.velvolix.android.db.matcher.MatcherHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonPropertyMapper implements RowMapper<JSONObject>{

	@Override
	public JSONObject handler(Cursor rs, int rowNum) {
		JSONObject obj = new JSONObject();
		for(int i=0;i<rs.getColumnCount();i++){
			try {
				// A SQL NULL reads as null, and org.json's put with a null value removes the key,
				// so that column is absent.
				obj.put(MatcherHelper.columnToProperty(rs.getColumnName(i))
						, rs.getString(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return obj;
	}

}
