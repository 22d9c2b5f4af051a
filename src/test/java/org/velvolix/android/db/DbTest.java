package org.velvolix.android.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.velvolix.android.db.mapper.IntegerMapper;
import org.velvolix.android.db.mapper.JsonPropertyMapper;
import org.velvolix.android.db.mapper.LongMapper;
import org.velvolix.android.db.mapper.StringArrayMapper;

@RunWith(RobolectricTestRunner.class)
public class DbTest {

    private SQLiteOpenHelper helper;

    @Before
    public void setUp() {
        helper = new SQLiteOpenHelper(RuntimeEnvironment.getApplication(), "test.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        RecordQuery query = new RecordQuery(helper);
        query.exec("CREATE TABLE t_user (id INTEGER, USER_NAME TEXT)");
        query.exec("INSERT INTO t_user VALUES (1, 'ann')");
        query.exec("INSERT INTO t_user VALUES (?, ?)", new Object[] {2, "bob"});
        query.exec("INSERT INTO t_user VALUES (?, ?)", new Object[] {null, null});
    }

    /** Inserts a row, then throws the given failure, if any. */
    private static Transaction insert(final RuntimeException failure) {
        return new Transaction() {
            @Override
            public Object execute(SQLiteDatabase db) {
                db.execSQL("INSERT INTO t_user VALUES (9, 'tx')");
                if (failure != null) {
                    throw failure;
                }
                return "done";
            }

            @Override
            public void run() {
            }
        };
    }

    private int count() {
        return new SqlQuery<Integer>(helper).query("SELECT COUNT(*) FROM t_user", null, new IntegerMapper()).get(0);
    }

    @Test
    public void recordQuery() {
        RecordQuery query = new RecordQuery(helper);
        List<Record> rows = query.query("SELECT * FROM t_user", null);
        assertEquals(3, rows.size());
        assertEquals("ann", rows.get(0).getString("user_name"));
        assertEquals("bob", query.find("SELECT * FROM t_user WHERE id = ?", new String[] {"2"}).get("User_Name"));
        assertTrue(query.find("SELECT * FROM t_user WHERE id = 5", null).isEmpty());

        assertNull(query.transaction(insert(new SQLException("no such table"))));
        assertEquals(3, count());
        assertEquals("done", query.transaction(insert(null)));
        assertEquals(4, count());
    }

    @Test
    public void sqlQuery() {
        SqlQuery<String[]> query = new SqlQuery<String[]>(helper);
        query.setPageSize(2);
        String sql = "SELECT id, user_name FROM t_user ORDER BY id";
        List<String[]> page = query.query(sql, null, new StringArrayMapper(), 2);
        assertEquals(1, page.size());
        assertArrayEquals(new String[] {"2", "bob"}, page.get(0));
        assertEquals(1, query.query(sql + " LIMIT 1", null, new StringArrayMapper(), 2).size());
        assertArrayEquals(new String[] {null, null}, query.query(sql, null, new StringArrayMapper()).get(0));

        assertNull(query.transaction(insert(new SQLException("no such table"))));
        assertEquals(3, count());
        IllegalStateException failure = new IllegalStateException("failed");
        try {
            query.transaction(insert(failure));
            fail();
        } catch (IllegalStateException e) {
            assertSame(failure, e);
        }
        assertEquals(3, count());
        assertEquals("done", query.transaction(insert(null)));
        assertEquals(4, count());
    }

    @Test
    public void mappers() throws Exception {
        String sql = "SELECT id, user_name FROM t_user ORDER BY id DESC";
        assertEquals(Integer.valueOf(2), new SqlQuery<Integer>(helper).query(sql, null, new IntegerMapper()).get(0));
        assertEquals(Long.valueOf(0), new SqlQuery<Long>(helper).query(sql, null, new LongMapper()).get(2));
        assertEquals(Integer.valueOf(0), new SqlQuery<Integer>(helper).query(sql, null, new IntegerMapper()).get(2));
        JSONObject json = new SqlQuery<JSONObject>(helper).query(sql, null, new JsonPropertyMapper()).get(0);
        assertEquals("2", json.getString("id"));
        assertEquals("bob", json.getString("userName"));
    }

    @Test
    public void recordIgnoresCaseAndGivesMinusOneForNoNumber() {
        Record record = new Record().set("Count", "12").set("name", "x");
        assertEquals(12, record.getInt("COUNT"));
        assertEquals(-1, record.getInt("name"));
        assertTrue(record.containsKey("NAME"));
        assertEquals(new Date(1797589800000L), record.set("day", "2026-12-18 10:30:00").getDate("DAY"));
    }
}
