package org.velvolix.android.db;

import android.database.Cursor;

public interface RowMapper<T> {

	/**
	 * 实现组装对象
	 * @param cursor Cursor 保存查询
	 * @param rowNum 行
	 * @return T
	 */
	T handler(Cursor cursor, int rowNum);

}
