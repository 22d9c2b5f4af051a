package org.velvolix.android.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * 事务接口
 */
public interface Transaction extends Runnable {

    /**
     * 事务处理
     */
    Object execute(SQLiteDatabase db);

}
