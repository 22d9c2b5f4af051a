package org.velvolix.android.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * SQL 执行接口定义
 */
public interface SqlExecutor {

	/**
	 * 处理业务 SQL
	 * 
	 * @param db SQLiteDatabase
	 */
	Object execute(SQLiteDatabase db);

}
