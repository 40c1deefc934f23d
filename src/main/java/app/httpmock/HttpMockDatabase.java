/*
 * Persists recorded HTTP exchanges in a single SQLite table so they can be replayed as mocks. One
 * instance, reached through getInstance, opens a writable database when it is created, and the
 * query and write methods all use that handle. saveEntry removes any row with the same url and
 * method before inserting, so rows written through it stay unique per url and method. hasExist
 * counts only enabled rows, queryXHttpInfo returns the stored exchange parsed with Gson, and
 * queryAll lists all rows newest first. Read failures are logged and become false, null or an
 * empty list.
 */
package app.httpmock;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selnovel.sdk.devops.log.http.XHttpInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import devops.util.GsonHelper2;
import core.AppContext;
import logging.AppLogger;

public class HttpMockDatabase extends SQLiteOpenHelper
{
    /**
     * Shared by all calls; queryXHttpInfo uses it to turn the stored _xHttpInfo JSON back into an
     * XHttpInfo.
     */
    private static Gson gson = GsonHelper2.getGson();
    private SQLiteDatabase database;

    private HttpMockDatabase()
    {
        // Database version 1, and onUpgrade does nothing, so existing installs keep whatever table
        // onCreate first made.
        super(AppContext.getContext(), "HttpMockDataV1.db", null, 1);
        // Opening here runs onCreate on first use, so the table exists before any method can run.
        database = getWritableDatabase();
    }

    public boolean deleteAll()
    {
        String whereClause = null;
        String[] whereArgs = null;

        // A null where clause deletes every row; the result is false when the table was already
        // empty.
        int ret = database.delete("HttpMockTable", whereClause, whereArgs);
        return ret > 0;
    }

    public boolean deleteRecord(String method, String url)
    {
        String whereClause = "_url=? and _method=?";
        String[] whereArgs = new String[]{url, method};

        int ret = database.delete("HttpMockTable", whereClause, whereArgs);
        return ret > 0;
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialisation makes that happen once.
     */
    private static class InstanceHolder
    {
        private static HttpMockDatabase instance = new HttpMockDatabase();
    }

    public static HttpMockDatabase getInstance()
    {
        return InstanceHolder.instance;
    }

    public boolean hasExist(String method, String url)
    {
        int ret = 0;
        try
        {
            SQLiteDatabase databaseTmp = database;
            // Only rows with _enable "1" count, so a disabled entry reports false here while
            // queryXHttpInfoStr still finds it.
            String sql = "select count(*) from HttpMockTable where _url=? and _method=? and _enable=?";

            Cursor cursor = databaseTmp.rawQuery(sql, new String[]{url, method, "1"});

            if (cursor.moveToFirst())
            {
                ret = cursor.getInt(0);
            }

            cursor.close();
        }
        catch (Throwable e)
        {
            AppLogger.error("HttpMockDataManager", "hasExist", e);
        }

        return ret > 0;
    }

    public List<MockEntry> queryAll()
    {
        List<MockEntry> recordList = new ArrayList<>();
        try
        {
            SQLiteDatabase databaseTmp = database;
            // Sorting the _time text gives chronological order because MockEntry formats times as
            // fixed-width yyyy-MM-dd HH:mm:ss.
            String sql = "SELECT * FROM " + "HttpMockTable WHERE 1=1 order by _time desc";
            Cursor cursor = databaseTmp.rawQuery(sql, new String[]{});

            while (cursor.moveToNext())
            {
                MockEntry entry = new MockEntry();

                // Column indices follow the onCreate order: 0 _id, 1 _url, 2 _method, 3
                // _request_content, 4 _xHttpInfo, 5 _time, 6 _enable.
                entry.url = cursor.getString(1);
                entry.method = cursor.getString(2);
                entry.body = cursor.getString(3);
                try
                {
                    // A row whose stored exchange fails to parse is still listed, with info left
                    // null.
                    entry.info = XHttpInfo.parse(cursor.getString(4));
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                }
                entry.time = cursor.getString(5);
                entry.enabled = "1".equals(cursor.getString(6));
                recordList.add(entry);
            }

            cursor.close();
        }
        catch (Throwable e)
        {
            AppLogger.error("HttpMockDataManager", "queryXHttpInfoStr", e);
        }

        return recordList;
    }

    public XHttpInfo queryXHttpInfo(String method, String url)
    {
        try
        {
            // Null means no row matched; a Gson parse failure is logged and also yields null.
            String xHttpInfo = queryXHttpInfoStr(method, url);
            if (xHttpInfo == null)
            {
                return null;
            }
            else
            {
                XHttpInfo result = gson.fromJson(xHttpInfo, XHttpInfo.class);
                return result;
            }
        }
        catch (Throwable e)
        {
            AppLogger.error("HttpMockDataManager", "queryXHttpInfo", e);
        }

        return null;
    }

    public String queryXHttpInfoStr(String method, String url)
    {
        String ret = null;
        try
        {
            SQLiteDatabase databaseTmp = database;
            String limit = "1";

            // Unlike hasExist this ignores _enable, and limit 1 returns a single row if several
            // match.
            String sql = "SELECT " + "_xHttpInfo" + " FROM " + "HttpMockTable" + " WHERE " + "_url" + "=?";
            sql += " and " + "_method" + "=?";
            sql += " limit " + limit;
            Cursor cursor = databaseTmp.rawQuery(sql, new String[]{url, method});

            if (cursor.moveToFirst())
            {
                ret = cursor.getString(0);
            }

            cursor.close();
        }
        catch (Throwable e)
        {
            AppLogger.error("HttpMockDataManager", "queryXHttpInfoStr", e);
        }

        return ret;
    }

    public boolean saveEntry(MockEntry entry)
    {
        // Deleting first replaces an earlier recording for the same url and method; the method
        // comes from entry.info, not entry.method.
        this.deleteRecord(entry.info.request.method, entry.url);
        ContentValues values = new ContentValues();

        values.put("_url", entry.url);
        values.put("_method", entry.info.request.method);
        values.put("_request_content", entry.info.request.body);
        values.put("_xHttpInfo", entry.info.toJson());

        values.put("_time", entry.time);
        values.put("_enable", entry.enabled ? "1" : "0");


        // insert returns the new row id, or -1 on failure, so any positive id counts as saved.
        long ret = database.insert("HttpMockTable", null, values);
        return ret > 0;
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        String sql = "CREATE TABLE HttpMockTable (_id INTEGER  PRIMARY KEY AUTOINCREMENT,";
        sql += "_url TEXT ,";
        sql += "_method TEXT ,";
        sql += "_request_content TEXT ,";
        sql += "_xHttpInfo TEXT ,";
        sql += "_time TEXT ,";
        sql += "_enable TEXT ";
        sql += ")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
}
