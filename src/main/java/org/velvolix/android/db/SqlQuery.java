/*
 * Maps raw SQL query rows to objects of type T through a caller's RowMapper, opening the helper's
 * writable database for each call and closing it in a finally block. The paged query appends a
 * LIMIT clause built from the page number and pageSize, which defaults to 20. transaction behaves
 * like RecordQuery's, running a Transaction inside a database transaction.
 */
package org.velvolix.android.db;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 查询对象
 */
public class SqlQuery<T> {

	private SQLiteOpenHelper helper = null;
	private SQLiteDatabase db = null;
	private int pageSize = 20; //默认每页显示记录数目

	/**
	 * 创建
	 * 
	 * @param helper SQLiteOpenHelper
	 */
	public SqlQuery(SQLiteOpenHelper helper) {
		this.helper = helper;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int size) {
		this.pageSize = size;
	}

	/**
	 * 查询不分页
	 * 
	 * @param sql SQL语句
	 * @param params 参数
	 * @param mapper RowMapper<T>
	 * @return List<T>
	 */
	public List<T> query(String sql, String[] params, RowMapper<T> mapper) {
		open();
		List<T> list = new ArrayList<T>();
		// Row numbers passed to the mapper start at 1, not 0.
		int row = 0;
		Cursor cursor = db.rawQuery(sql, params);
		try {
			if (cursor != null) {
				while (cursor.moveToNext()) {
					row++;
					list.add(mapper.handler(cursor, row));
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			close();
		}
		return list;
	}

	/**
	 * 查询可分页
	 * 
	 * @param sql SQL语句
	 * @param params 参数
	 * @param mapper RowMapper<T>
	 * @param page 页码
	 * @return List<T>
	 */
	@SuppressLint("DefaultLocale")
	public List<T> query(String sql, String[] params, RowMapper<T> mapper, int page) {
		open();
		List<T> list = new ArrayList<T>();

		StringBuilder SQL = new StringBuilder(sql);
		// e.g. page 3 with pageSize 20 appends LIMIT 40,20, skipping 40 rows and taking 20, while
		// page 1 gives offset 0.
		if (!sql.toLowerCase(Locale.US).contains(" limit ")) {
			// 语句中已有 LIMIT 时不再追加分页限制
			SQL.append(" LIMIT ").append((page - 1) * getPageSize()).append(",").append(getPageSize());
		}

		int row = 0;
		Cursor cursor = db.rawQuery(SQL.toString(), params);
		try {
			if (cursor != null) {
				while (cursor.moveToNext()) {
					row++;
					list.add(mapper.handler(cursor, row));
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			close();
		}
		return list;
	}

	/**
	 * 打开数据库
	 */
	private void open() {
		if (db == null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
	}

	/**
	 * 关闭数据库
	 */
	private void close() {
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	public Object transaction(Transaction t) {
		Object o = null;
		if (t != null) {
			if (helper != null) {
				db = helper.getWritableDatabase();
			}
			try {
				db.beginTransaction();
				o = t.execute(db);
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				// Only SQLException is caught here, and the null result marks failure. The
				// transaction is rolled back because it was never marked successful.
				o = null;
			} finally {
				db.endTransaction();
				if (helper != null) {
					db.close();
					db = null;
				}
			}
		}
		return o;
	}

}
