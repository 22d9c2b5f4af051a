/*
 * Runs raw SQL through a SQLiteOpenHelper, opening the writable database before each call and
 * closing it afterwards. query turns each cursor row into a Record and find takes the first of
 * them. exec runs statements with no result, and transaction wraps a Transaction in a database
 * transaction.
 */
package org.velvolix.android.db;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录集对象
 */
public class RecordQuery {

	private SQLiteOpenHelper helper = null;
	private SQLiteDatabase db = null;

	/**
	 * 创建
	 * @param helper SQLiteOpenHelper
	 */
	public RecordQuery(SQLiteOpenHelper helper) {
		this.helper = helper;
	}

	/**
	 * 查询
	 * @param sql SQL语句
	 * @param params 参数
	 * @return Record 列表
	 */
	public List<Record> query(String sql, String[] params) {
		open();
		List<Record> list = new ArrayList<Record>();
		Cursor cursor = db.rawQuery(sql, params);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Record re = new Record();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					// Every column is read with getString, so numbers arrive as text for
					// Record.getInt to parse.
					re.put(cursor.getColumnName(i), cursor.getString(i));
				}
				list.add(re);
			}
			cursor.close();
		}
		close();
		return list;
	}
	
	/**
	 * 查询满足条件的一行记录
	 * @param sql SQL
	 * @param params 参数
	 * @return Record 为空表示没查询到记录
	 */
	public Record find(String sql, String[] params) {
		List<Record> list = query(sql, params);
		if (list != null && list.size() > 0) {
			return list.get(0);
		}
		// No match gives an empty Record rather than null, so callers test isEmpty.
		return new Record();
	}
	
	/**
	 * 无返回执行语句
	 * @param sql
	 */
	public void exec(String sql) {
		open();
		db.execSQL(sql);
		close();
	}
	
	/**
	 * 无返回执行语句
	 * @param sql
	 * @param args
	 */
	public void exec(String sql, Object[] args) {
		open();
		db.execSQL(sql, args);
		close();
	}

	/**
	 * 打开数据库
	 */
	private void open() {
		// An open handle is reused, and only a missing or closed one is fetched again.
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
	
	/**
     * 事务处理
     * @param t Transaction
     * @return 业务处理结果
     */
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
                // An SQLException yields null, and because setTransactionSuccessful was skipped,
                // endTransaction rolls the work back. Other exceptions propagate after the finally
                // block.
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
