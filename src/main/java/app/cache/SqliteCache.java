/*
 * Keeps one SQLite database open over a file set up by the parent class, and reads, counts,
 * updates and exports the rows of its tables as JSON. prepareFile must run first to open the
 * connection. setTableName then chooses the table that upsert writes to and loads its primary-key
 * columns, which decide whether upsert inserts or updates by key. The static helpers work on any
 * database they are given and paste the table name straight into the SQL, while the instance
 * wrappers pass in the shared connection.
 */
package app.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import logging.AppLogger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简易 数据库缓存
 */
public class SqliteCache extends FileCache {
    /**
     * 单例
     */
    private static SqliteCache instance;
    /**
     * Names of the primary-key columns of tableName, in table column order. Stays null until
     * setTableName runs.
     */
    private List<String> primaryKeys;
    /**
     * Tag that upsert passes to the logger when it fails.
     */
    private final String sourceType = "SqliteSource";
    /**
     * 数据表名
     */
    String tableName;
    /**
     * The one open connection. prepareFile closes it and replaces it.
     */
    private SQLiteDatabase database;

    private SqliteCache() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static SqliteCache getInstance() {
        if (instance == null)
            instance = new SqliteCache();
        return instance;
    }

    private List<String> readPrimaryKeys(SQLiteDatabase db, String tableName) {
        List<String> l = new ArrayList<>();
        try {
            // Each row of table_info describes one column, and its pk field is 0 for columns
            // outside the primary key. So for PRIMARY KEY(a, b), only a and b are added.
            String sql = "PRAGMA table_info(" + tableName + ")";
            Cursor cr = db.rawQuery(sql, null);
            while (cr.moveToNext()) {
                int idx = cr.getColumnIndex("name");
                int idx2 = cr.getColumnIndex("pk");
                if (idx != -1 && idx2 != -1) {
                    String k = cr.getString(idx);
                    boolean b = cr.getInt(idx2) > 0;
                    if (b)
                        l.add(k);
                }
            }
            cr.close();
        } catch (Exception e1) {
            // Errors are swallowed, so the caller gets the keys found so far, or an empty list,
            // which upsert treats as a table with no key.
            e1.printStackTrace();
        }
        return l;
    }


    public static JSONObject readRowAt(SQLiteDatabase db, String tableName, long at) {
        List<String> cls = getColumnNames(db, tableName);
        int cl = cls.size();
        // The offset counts from zero. With three rows, at = 3 matches nothing, and the method
        // returns null.
        Cursor cursor = db.rawQuery("select * from " + tableName + " limit 1 offset ?", new String[]{
                String.valueOf(at)
        });
        if (cursor.moveToFirst() && cursor.getCount() == 1) {
            JSONObject jsonObject = new JSONObject();
            // Cursor columns come back in the same order as the names from getColumnNames, because
            // both read the whole row, so index i lines up with cls.get(i).
            for (int i = 0; i < cl; i++) {
                try {
                    int tp = cursor.getType(i);
                    // Blobs are put as raw byte arrays here, while exportTable turns them into
                    // Base64 text. Integers become long and reals become float.
                    if (tp == Cursor.FIELD_TYPE_BLOB)
                        jsonObject.putOpt(cls.get(i), cursor.getBlob(i));
                    else if (tp == Cursor.FIELD_TYPE_NULL)
                        jsonObject.putOpt(cls.get(i), null);
                    else if (tp == Cursor.FIELD_TYPE_INTEGER)
                        jsonObject.putOpt(cls.get(i), cursor.getLong(i));
                    else if (tp == Cursor.FIELD_TYPE_FLOAT)
                        jsonObject.putOpt(cls.get(i), cursor.getFloat(i));
                    else jsonObject.putOpt(cls.get(i), cursor.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
            return jsonObject;
        }
        cursor.close();
        return null;
    }

    public static long countRowsIn(SQLiteDatabase db, String tn) {
        // count(*) always returns exactly one row, so moveToFirst and getLong(0) need no check.
        Cursor cursor = db.rawQuery("select count(*) from " + tn, null);
        cursor.moveToFirst();
        long len = cursor.getLong(0);
        cursor.close();
        return len;
    }

    public static List<String> getColumnNames(SQLiteDatabase db, String tn) {
        // Returns an empty list when either argument is null, instead of querying.
        if (tn == null || db == null)
            return Collections.emptyList();
        // The whole table is queried only to read its column names from the cursor, and the cursor
        // is closed without moving through the rows.
        Cursor c = db.query(tn, null, null, null, null, null, null);
        ArrayList<String> list = new ArrayList<String>(Arrays.asList(c.getColumnNames()));
        c.close();
        return list;
    }


    public static List<String> listTablesIn(SQLiteDatabase db) {
        List<String> names = new ArrayList<>();
        if (db == null)
            return names;
        // Names come back sorted alphabetically, taken only from sqlite_master entries whose type
        // is 'table'.
        Cursor c = db.rawQuery("select name from sqlite_master where type='table' order by name", null);
        while (c.moveToNext()) {
            names.add(c.getString(0));
        }
        c.close();
        return names;
    }

    /**
     * 准备文件
     */
    @Override
    public void prepareFile(File file, boolean s) {
        // Closes the old connection before the parent may delete and recopy the cache folder, so
        // the old handle is not left open.
        if (database != null && database.isOpen())
            database.close();
        super.prepareFile(file, s);
        // Opens the copy or the original file, whichever the parent stored, and creates an empty
        // database if no file exists.
        database = SQLiteDatabase.openOrCreateDatabase(this.file, null);
    }

    /**
     * 无主键的数据表插入内容，有主键的数据表按主键更新内容
     */
    @Override
    public int upsert(int id, String ne, String le) {

        // ne supplies the column names, the value types and the primary-key values, and le
        // supplies the new values. Returns 2 after an insert, 1 after an update and -1 otherwise.
        // setTableName must run first, or primaryKeys is null and the error is only logged.
        try {
            final JSONObject oe = new JSONObject(ne);
            final JSONObject jsonObject2 = new JSONObject(le);
            final Iterator<String> keys = oe.keys();
            final ContentValues values = new ContentValues();
            while (keys.hasNext()) {
                String key = keys.next();

                // Key columns are left out of the values so an update never rewrites them. They
                // are used only in the WHERE clause.
                if (primaryKeys.contains(key))
                    continue;

                if (!jsonObject2.has(key))
                    continue;

                // The Java type in ne picks the getter used on le. For example, ne {"age":3} and
                // le {"age":"4"} give Integer, and getInt converts "4" to 4.
                if (oe.get(key) instanceof String) {
                    values.put(key, jsonObject2.getString(key));
                } else if (oe.get(key) instanceof Integer) {
                    values.put(key, jsonObject2.getInt(key));
                } else if (oe.get(key) instanceof Long) {
                    values.put(key, jsonObject2.getLong(key));
                } else if (oe.get(key) instanceof Double) {
                    values.put(key, jsonObject2.getDouble(key));
                } else if (oe.get(key) instanceof Float) {
                    values.put(key, jsonObject2.getDouble(key));
                } else if (oe.get(key) instanceof Boolean) {
                    values.put(key, jsonObject2.getBoolean(key));
                } else if (oe.get(key) instanceof byte[]) {
                    values.put(key, jsonObject2.getString(key));
                } else if (oe.get(key) instanceof JSONObject) {
                    values.put(key, jsonObject2.getString(key));
                } else if (oe.get(key) instanceof JSONArray) {
                    values.put(key, jsonObject2.getString(key));
                } else if (oe.get(key) instanceof Character) {
                    values.put(key, jsonObject2.getString(key));
                } else if (oe.get(key) instanceof Short) {
                    values.put(key, jsonObject2.getInt(key));
                } else {
                    values.put(key, jsonObject2.get(key).toString());
                }
            }

            // Tables with no primary key always get a new row, because there is no key to match an
            // existing one.
            if (primaryKeys.isEmpty()) {
                final long i = database.insertOrThrow(tableName, null, values);
                if (i > 0)
                    return 2;
            }

            StringBuilder condition = new StringBuilder();
            String[] conditions = new String[primaryKeys.size()];
            for (int i = 0; i < primaryKeys.size(); i++) {
                // Keys [a, b] build "a=? and b=? and ", and cutting the last four characters
                // leaves "a=? and b=? ". The arguments are ne's values as strings.
                condition.append(primaryKeys.get(i)).append("=? and ");
                conditions[i] = String.valueOf(oe.get(primaryKeys.get(i)));
            }
            String substring = condition.substring(0, condition.length() - 4);
            int update = database.update(tableName, values, substring, conditions);
            if (update > 0) {
                return 1;
            }
        } catch (Exception jSONException) {
            AppLogger.error("DLOG", sourceType, jSONException);
        }
        return -1;
    }

    /**
     * 导出表格数据
     */
    public void exportTable(String tableName, File file) {
        // Column names are read once so that index j names each value in every row.
        List<String> cls = getColumnNames(database, tableName);
        int cl = cls.size();
        final Cursor cursor = database.query(tableName, null, null, null, null, null, null);
        final int count = cursor.getCount();
        OutputStream out = null;
        try {
            // Opens in append mode, so repeated exports add to the end of the file instead of
            // overwriting it.
            out = new BufferedOutputStream(new FileOutputStream(file, true));
            for (int i = 0; i < count; i++) {
                JSONObject jsonObject = new JSONObject();
                // Each pass writes one JSON object followed by CRLF. If the cursor cannot move, an
                // empty {} is still written for that count.
                if (cursor.moveToNext()) {
                    for (int j = 0; j < cl; j++) {
                        try {
                            int tp = cursor.getType(j);
                            // Base64 without line breaks keeps a blob on its record's single line.
                            if (tp == Cursor.FIELD_TYPE_BLOB)
                                jsonObject.putOpt(cls.get(j), Base64.encodeToString(cursor.getBlob(j), Base64.NO_WRAP));
                            else if (tp == Cursor.FIELD_TYPE_NULL)
                                jsonObject.putOpt(cls.get(j), null);
                            else if (tp == Cursor.FIELD_TYPE_INTEGER)
                                jsonObject.putOpt(cls.get(j), cursor.getLong(j));
                            else if (tp == Cursor.FIELD_TYPE_FLOAT)
                                jsonObject.putOpt(cls.get(j), cursor.getFloat(j));
                            else jsonObject.putOpt(cls.get(j), cursor.getString(j));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // getBytes uses the platform's default charset.
                out.write(jsonObject.toString().getBytes());
                out.write("\r\n".getBytes());
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor and stream are closed even when writing fails. Errors are only printed,
            // never passed to the caller.
            cursor.close();
            if (out != null)
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }


    public List<String> getPrimaryKeys() {
        return primaryKeys;
    }

    /**
     * 列出所有表
     */
    public List<String> listTables() {
        return listTablesIn(database);
    }

    public JSONObject readRow(String tn, long at) {
        return readRowAt(database, tn, at);
    }


    public long countRows(String tn) {
        return countRowsIn(database, tn);
    }

    /**
     * 设置数据表名并读取其主键
     */
    public void setTableName(String tableName) {
        this.tableName = tableName;
        // Keys are read from the current database, so prepareFile must already have opened it.
        primaryKeys = readPrimaryKeys(database, tableName);
    }
}
