/*
 * Stores log records in one SQLite table, LogTable, and serves filtered reads of it. Writes go
 * through insertAsync onto a single-thread executor, which calls the synchronized insertLog; it
 * builds each _id as the caller's millisecond value times 10000 plus a counter that restarts
 * whenever that value changes. Because _id encodes time, every time range, sort order and
 * retention cutoff is a comparison on _id after multiplying milliseconds by 10000. Reads build SQL
 * with ? placeholders from optional filter lists, and the list helpers return distinct process
 * names, types and tags. All of this runs through one lazily created singleton holding an open
 * writable database.
 */
package com.selnovel.sdk.devops.log.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import logging.AppLogger;
import core.AppContext;

/**
 * 功能描述：日志表
 * <p>
 * _id 为毫秒时间戳 * 10000 + 同一时间戳内的序号
 */
public class LogDatabase extends SQLiteOpenHelper {
    public static final String TAG = "e";
    private static volatile LogDatabase sInstance;
    /**
     * Single-thread executors run submitted tasks one at a time in submission order, so queued
     * queries never overlap each other and queued inserts never overlap each other.
     */
    private static ExecutorService queryExecutor = Executors.newSingleThreadExecutor();
    private static ExecutorService writeExecutor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper so that query results posted through it reach callbacks on the UI
     * thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    public final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    private static final Pattern SEPARATOR_PATTERN = Pattern.compile("\\]\\[");
    /**
     * Matches a line made of bracketed fields; capture groups are the single word character in the
     * first brackets, the 27 to 30 characters in the second, the third bracket's text, and
     * everything after the fifth opening bracket.
     */
    public static final Pattern LOG_LINE_PATTERN = Pattern.compile("^\\[(\\w)\\]\\[([\\s\\S]{27,30})\\]\\[\\d*, \\S*\\]\\[(\\S*)\\]\\[:\\d*, \\]\\[([\\S\\s]*)");
    /**
     * Maps the one-letter level names to integers 0 through 6 in the order V, D, I, W, E, F, N.
     */
    HashMap<String, Integer> levelCodes;
    private SQLiteDatabase database;
    /**
     * Position of the current row within the batch of rows that share batchId; it becomes the low
     * four decimal digits of _id.
     */
    volatile int sequence;
    /**
     * The last millisecond value passed to insertLog; when a new value arrives, sequence restarts
     * at 0.
     */
    long batchId;
    private LogDatabase(Context context) {
        super(context, "LogDataV1.db", null, 1);
        levelCodes = new HashMap<>(7);
        levelCodes.put("V", 0);
        levelCodes.put("D", 1);
        levelCodes.put("I", 2);
        levelCodes.put("W", 3);
        levelCodes.put("E", 4);
        levelCodes.put("F", 5);
        levelCodes.put("N", 6);
        sequence = 0;
        batchId = 0;
        // Opens the writable database once here; SQLiteOpenHelper runs onCreate at this point when
        // the file does not exist yet.
        database = getWritableDatabase();
    }

    /**
     * Synchronized so that updating batchId and sequence and then inserting the row cannot
     * interleave between threads. Example: three calls with configId 1000 give _id values
     * 10000000, 10000001 and 10000002, and a following call with 1001 gives 10010000. With
     * CONFLICT_IGNORE a row whose _id already exists is dropped without an error, and any
     * Throwable is only printed, so callers never see a failure.
     */
    private synchronized void insertLog(long configId, String processName, int level, String type, String tag, String content) {
        try {
            if (this.batchId != configId) {
                this.batchId = configId;
                sequence = 0;
            } else {
                sequence++;
            }
            ContentValues contentValues = new ContentValues(6);
            contentValues.put("_processName", processName);
            contentValues.put("_id", configId * 10000 + sequence);
            contentValues.put("_level", level);
            contentValues.put("_type", type);
            contentValues.put("_tag", tag);
            contentValues.put("_content", content);

            database.insertWithOnConflict("LogTable", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public interface ResultCallback<T> {
        void onResult(T t);
    }

    /**
     * Uses raw types so that any callback can be passed a list without generic checks.
     */
    private static void deliverResult(ResultCallback callback, List list) {
        callback.onResult(list);
    }

    /**
     * Runs on the calling thread. It first deletes rows older than the retention window so that
     * they do not show up in the results, then queries, then posts the list to the main thread.
     * The callback therefore always runs on the main looper, even when this method is already on
     * it.
     */
    private static void runQueryAndDeliver(SqlCondition condition, List<String> processNameFilters, List<Integer> levelFilters,
                                           List<String> typeFilters, List<String> tagFilters, List<String> queryStringList,
                                           long startTimestamp, long endtimestamp,
                                           long beforeTimestamp, int limit,
                                           ResultCallback<List<LogEntry>> callback) {
        LogDatabase.getInstance().deleteOldData();
        List<LogEntry> result = queryLogs(condition, processNameFilters, levelFilters,
                typeFilters, tagFilters,
                queryStringList, startTimestamp, endtimestamp, beforeTimestamp, limit);
        mainHandler.post(() -> deliverResult(callback, result));
    }

    private void doInsert(long configId, String processName, int level, String type, String tag, String content) {
        insertLog(configId, processName, level, type, tag, content);
    }

    /**
     * Reads columns by position from a SELECT * row, so the column order created in onCreate
     * decides which field gets each value. timestamp is recovered by integer division, e.g. _id
     * 10000002 gives 1000.
     */
    public static LogEntry fromCursor(Cursor cursor) {
        LogEntry logEntry = new LogEntry();
        logEntry.pid = cursor.getLong(0);
        logEntry.timestamp = logEntry.pid / 10000;
        logEntry.level = cursor.getInt(1);
        logEntry.tag = cursor.getString(2);
        logEntry.extra = cursor.getString(3);
        logEntry.processName = cursor.getString(4);
        logEntry.message = cursor.getString(5);
        return logEntry;
    }

    /**
     * Public entry that forwards every argument unchanged to runQueryAndDeliver.
     */
    public static void queryAndDeliver(SqlCondition condition, List<String> processNameFilters, List<Integer> levelFilters,
                                       List<String> typeFilters, List<String> tagFilters, List<String> queryStringList,
                                       long startTimestamp, long endtimestamp,
                                       long beforeTimestamp, int limit,
                                       ResultCallback<List<LogEntry>> callback) {
        runQueryAndDeliver(condition, processNameFilters, levelFilters, typeFilters,
                tagFilters, queryStringList, startTimestamp, endtimestamp, beforeTimestamp, limit, callback);
    }

    /**
     * A startTimestamp of -1 drops the time bound and scans every row. Otherwise both bounds are
     * inclusive on _id; the upper bound endTimestamp*10000 admits only the first row of that last
     * millisecond.
     */
    public static List<String> listProcessNames(long startTimestamp, long endTimestamp) {

        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("SELECT DISTINCT _processName FROM LogTable");
        sqlBuilder.append(" WHERE 1=1");

        if (startTimestamp != -1) {
            sqlBuilder.append(" AND _id >= ");
            sqlBuilder.append(startTimestamp * 10000);
            sqlBuilder.append(" AND  _id <= ");
            sqlBuilder.append(endTimestamp * 10000);
        }
        Cursor cursor = getInstance().database.rawQuery(sqlBuilder.toString(), null);
        List<String> processNames = new ArrayList<>();
        while (cursor.moveToNext()) {
            processNames.add(cursor.getString(0));
        }
        cursor.close();
        return processNames;
    }

    /**
     * Same time-bound rule as listProcessNames. Each non-empty list adds an IN clause with one
     * placeholder per value. setLength trims the trailing comma, so two names produce "IN ( ?,?)".
     * Null or empty lists add no clause.
     */
    public static List<String> listTags(List<String> processNames, List<String> types, long startTimestamp, long endTimestamp) {
        StringBuilder sqlBuilder = new StringBuilder();
        List<String> sqlArgs = new ArrayList<>();
        sqlBuilder.append("SELECT DISTINCT _tag FROM LogTable WHERE 1=1");
        if (startTimestamp != -1) {
            sqlBuilder.append(" AND _id >= ");
            sqlBuilder.append(startTimestamp * 10000);
            sqlBuilder.append(" AND  _id <= ");
            sqlBuilder.append(endTimestamp * 10000);
        }
        if (processNames != null && !processNames.isEmpty()) {
            sqlBuilder.append(" AND  _processName IN ( ");
            for (String str : processNames) {
                sqlBuilder.append("?").append(",");
                sqlArgs.add(String.valueOf(str));
            }
            sqlBuilder.setLength(sqlBuilder.length() - 1);
            sqlBuilder.append(")");
        }
        if (types != null && !types.isEmpty()) {
            sqlBuilder.append(" AND _type IN ( ");
            for (String type : types) {
                sqlBuilder.append("?").append(",");
                sqlArgs.add(String.valueOf(type));
            }
            sqlBuilder.setLength(sqlBuilder.length() - 1);
            sqlBuilder.append(")");
        }
        // Placeholder values are bound in the order they were appended, process names first and
        // then types, matching the clause order above.
        Cursor cursor = getInstance().database.rawQuery(sqlBuilder.toString(), sqlArgs.toArray(new String[0]));
        List<String> tags = new ArrayList<>();
        while (cursor.moveToNext()) {
            tags.add(cursor.getString(0));
        }
        cursor.close();
        return tags;
    }

    /**
     * Same shape as listTags without the type filter; returns the distinct _type values in the
     * range.
     */
    public static List<String> listTypes(List<String> processNames, long startTimestamp, long endTimestamp) {
        StringBuilder sqlBuilder = new StringBuilder();
        List<String> sqlArgs = new ArrayList<>();
        sqlBuilder.append("SELECT DISTINCT _type FROM LogTable WHERE 1=1");
        if (startTimestamp != -1) {
            sqlBuilder.append(" AND _id >= ");
            sqlBuilder.append(startTimestamp * 10000);
            sqlBuilder.append(" AND  _id <= ");
            sqlBuilder.append(endTimestamp * 10000);
        }
        if (processNames != null && !processNames.isEmpty()) {
            sqlBuilder.append(" AND  _processName IN ( ");
            for (String str : processNames) {
                sqlBuilder.append("?").append(",");
                sqlArgs.add(String.valueOf(str));
            }
            sqlBuilder.setLength(sqlBuilder.length() - 1);
            sqlBuilder.append(")");
        }

        Cursor cursor = getInstance().database.rawQuery(sqlBuilder.toString(), sqlArgs.toArray(new String[0]));
        List<String> types = new ArrayList<>();
        while (cursor.moveToNext()) {
            types.add(cursor.getString(0));
        }
        cursor.close();
        return types;
    }

    /**
     * Double-checked locking: the volatile sInstance lets the unsynchronized first check see a
     * fully built instance, and the second check inside the lock stops two threads from both
     * constructing one.
     */
    public static LogDatabase getInstance() {
        if (sInstance == null) {
            synchronized (LogDatabase.class) {
                if (sInstance == null) {
                    sInstance = new LogDatabase(AppContext.getContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns null when no row has this _id; otherwise the first matching row goes through
     * fromCursor.
     */
    public static LogEntry findById(long id) {
        Cursor cursor = getInstance().database.rawQuery("SELECT * FROM LogTable WHERE _id = ?", new String[]{String.valueOf(id)});
        LogEntry entry = null;
        if (cursor.moveToNext()) {
            entry = LogDatabase.fromCursor(cursor);
        }
        cursor.close();
        return entry;
    }


    /**
     * The filter lists must be non-null, because isEmpty is called on each; an empty list means no
     * filter on that column. Values within one list are OR-ed and the groups are AND-ed together.
     * The lower bound is inclusive and the upper bound exclusive. Results come newest first and
     * are capped at rows.
     */
    public static List<LogEntry> queryLogs(SqlCondition condition, List<String> processNameFilters, List<Integer> levelFilters,
                                           List<String> typeFilters, List<String> tagFilters, List<String> queryStringList,
                                           long startTimestamp, long endTimestamp,
                                           long beforeTimestamp, long rows) {
        long startId = startTimestamp * 10000;
        long endId = endTimestamp * 10000;
        // beforeTimestamp is compared with and used as an _id value, not a millisecond value; it
        // takes over as the exclusive upper bound only when it is smaller.
        if (beforeTimestamp < endId) {
            endId = beforeTimestamp;
        }
        StringBuilder queryStringBuilder = new StringBuilder();
        queryStringBuilder.append("SELECT * FROM ")
                .append("LogTable").append(" WHERE _id >= ? AND")
                .append("  _id < ?");
        // The condition's SQL fragment is wrapped in parentheses so that an OR inside it cannot
        // escape the surrounding AND chain; its args are added right after the two range values to
        // keep placeholder order aligned.
        if (condition != null) {
            queryStringBuilder.append(" AND ( ")
                    .append(condition.conditionStatement)
                    .append(" )");
        }
        List<String> rawQueryArgs = new LinkedList<>();
        rawQueryArgs.add(String.valueOf(startId));
        rawQueryArgs.add(String.valueOf(endId));
        if (condition != null) {
            rawQueryArgs.addAll(Arrays.asList(condition.args));
        }
        if (!processNameFilters.isEmpty()) {
            queryStringBuilder.append(" AND (");
            for (String processName : processNameFilters) {
                queryStringBuilder.append(" _processName = ? OR ");
                rawQueryArgs.add(processName);
            }
            // Cutting three characters removes the trailing "OR ", leaving one space before the
            // closing parenthesis.
            queryStringBuilder.setLength(queryStringBuilder.length() - 3);
            queryStringBuilder.append(" )");
        }
        if (!levelFilters.isEmpty()) {
            queryStringBuilder.append(" AND (");
            for (int level : levelFilters) {
                queryStringBuilder.append(" _level = ? OR ");
                rawQueryArgs.add(String.valueOf(level));
            }
            queryStringBuilder.setLength(queryStringBuilder.length() - 3);
            queryStringBuilder.append(" )");
        }

        if (!typeFilters.isEmpty()) {
            queryStringBuilder.append(" AND (");
            for (String typeFilter : typeFilters) {
                queryStringBuilder.append(" _type = ? OR ");
                rawQueryArgs.add(typeFilter);
            }
            queryStringBuilder.setLength(queryStringBuilder.length() - 3);
            queryStringBuilder.append(" )");
        }

        if (!tagFilters.isEmpty()) {
            queryStringBuilder.append(" AND (");
            for (String tagFilter : tagFilters) {
                queryStringBuilder.append(" _tag = ? OR ");
                rawQueryArgs.add(tagFilter);
            }
            queryStringBuilder.setLength(queryStringBuilder.length() - 3);
            queryStringBuilder.append(" )");
        }

        if (!queryStringList.isEmpty()) {
            queryStringBuilder.append(" AND ( ");
            for (String field : queryStringList) {
                queryStringBuilder.append("_content LIKE ? OR ");
                // Each term is wrapped in % wildcards so that it matches anywhere in _content; %
                // or _ inside the term still act as LIKE wildcards.
                rawQueryArgs.add("%" + field + "%");
            }
            queryStringBuilder.setLength(queryStringBuilder.length() - 3);
            queryStringBuilder.append(" )");
        }
        queryStringBuilder.append(" ORDER BY _id DESC LIMIT ?");
        rawQueryArgs.add(String.valueOf(rows));
        String[] args = rawQueryArgs.toArray(new String[0]);
        try {
            // Sets CursorWindow's private static window size by reflection to 100 MiB so that
            // windows created for large result sets get more room. If the field cannot be found or
            // set, the error is printed and the query still runs with the default size.
            Field sCursorWindowSizeField = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            sCursorWindowSizeField.setAccessible(true);
            sCursorWindowSizeField.set(null, 100 * 1024 * 1024);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Builds each entry inline with the same positional reads as fromCursor.
        Cursor cursor = getInstance().database.rawQuery(queryStringBuilder.toString(), args);
        List<LogEntry> entries = new ArrayList<>();
        while (cursor.moveToNext()) {
            LogEntry logEntry = new LogEntry();
            logEntry.pid = cursor.getLong(0);
            logEntry.timestamp = cursor.getLong(0) / 10000;
            logEntry.level = cursor.getInt(1);
            logEntry.tag = cursor.getString(2);
            logEntry.extra = cursor.getString(3);
            logEntry.processName = cursor.getString(4);
            logEntry.message = cursor.getString(5);
            entries.add(logEntry);
        }
        cursor.close();
        return entries;
    }

    /**
     * 异步查询日志
     *
     * @param queryCallback 执行结果接口
     */
    public static void queryAsync(SqlCondition condition, List<String> levels, List<Integer> logIDs, List<String> moduleNames,
                                  List<String> typeNames, List<String> softLimit, long startTimestamp,
                                  long endTimestamp, long beforeTimestamp, int LIMIT, final ResultCallback<List<LogEntry>> queryCallback) {
        // Hands its arguments, in this order, to a QueryTask on the single query thread and
        // returns at once.
        queryExecutor.submit(new QueryTask(condition, levels, logIDs, moduleNames, typeNames, softLimit, startTimestamp, endTimestamp, beforeTimestamp, LIMIT, queryCallback));
    }

    /**
     * Same filters and placeholder order as queryLogs, but with no before bound and no row limit,
     * returning only the _id values, newest first. The strings are built with +=, so each append
     * makes a new String.
     */
    public static List<Long> queryIds(SqlCondition condition, List<String> processNameFilters,
                                      List<Integer> levelFilters, List<String> typeNameFilters,
                                      List<String> tagFilters, List<String> queryStringList,
                                      long startTimestamp, long endtimestamp) {
        long startId = startTimestamp * 10000;
        long endId = endtimestamp * 10000;
        String queryString = "SELECT _id FROM LogTable WHERE _id >= ? AND" +
                "  _id < ?";
        List<String> rawQueryArgs = new LinkedList<>();
        rawQueryArgs.add(String.valueOf(startId));
        rawQueryArgs.add(String.valueOf(endId));

        if (condition != null) {
            queryString += " AND ( ";
            queryString += condition.conditionStatement;
            queryString += " )";
        }

        if (condition != null) {
            rawQueryArgs.addAll(Arrays.asList(condition.args));
        }

        if (!processNameFilters.isEmpty()) {
            queryString += " AND (";
            for (String processName : processNameFilters) {
                queryString += " _processName = ? OR ";
                rawQueryArgs.add(processName);
            }
            queryString = queryString.substring(0, queryString.length() - 3) + " )";
        }

        if (!levelFilters.isEmpty()) {
            queryString += " AND (";
            for (int level : levelFilters) {
                queryString += " _level = ? OR ";
                rawQueryArgs.add(String.valueOf(level));
            }
            queryString = queryString.substring(0, queryString.length() - 3) + " )";
        }

        if (!typeNameFilters.isEmpty()) {
            queryString += " AND (";
            for (String typeFilter : typeNameFilters) {
                queryString += " _type = ? OR ";
                rawQueryArgs.add(typeFilter);
            }
            queryString = queryString.substring(0, queryString.length() - 3) + " )";
        }

        if (!tagFilters.isEmpty()) {
            queryString += " AND (";
            for (String tagFilter : tagFilters) {
                queryString += " _tag = ? OR ";
                rawQueryArgs.add(tagFilter);
            }
            queryString = queryString.substring(0, queryString.length() - 3) + " )";
        }

        if (!queryStringList.isEmpty()) {
            queryString += " AND ( ";
            for (String field : queryStringList) {
                queryString += "_content LIKE ? OR ";
                rawQueryArgs.add("%" + field + "%");
            }
            // Cutting four characters here removes " OR " including its leading space.
            queryString = queryString.substring(0, queryString.length() - 4) + " )";
        }
        queryString = queryString + " ORDER BY _id " + " DESC ";
        String[] args = rawQueryArgs.toArray(new String[rawQueryArgs.size()]);
        try {
            Field sCursorWindowSizeField = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            sCursorWindowSizeField.setAccessible(true);
            sCursorWindowSizeField.set(null, 100 * 1024 * 1024);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Cursor cursor = getInstance().database.rawQuery(queryString, args);
        List<Long> entries = new ArrayList<>();
        while (cursor.moveToNext()) {
            entries.add(cursor.getLong(0));
        }
        cursor.close();
        return entries;
    }
    /**
     * Returns at once; the row is written later on the write thread, in the same order the calls
     * were made, which keeps sequence numbering consistent with call order.
     */
    public void insertAsync(long configId, String processName, int level, String type, String tag, String content) {
        writeExecutor.execute(() -> doInsert(configId, processName, level, type, tag, content));
    }

    public void deleteOldData() {
        try {
            // The cutoff is the current time minus the retention period in milliseconds; for
            // example, 7 days subtracts 604,800,000. Rows whose _id is below cutoff*10000 were
            // created before that instant. Failures are logged and not rethrown.
            long timeOff = System.currentTimeMillis() - AppContext.getConfig().getLogRetentionDays() * 24 * 3600 * 1000;
            database.delete("LogTable", "_id<?", new String[]{String.valueOf(timeOff * 10000)});
        } catch (Exception e) {
            AppLogger.error(TAG, "clearOldData", e);
        }
    }

    /**
     * Deletes at most one row, because _id is the primary key.
     */
    public void deleteById(long id) {
        database.delete("LogTable", "_id=?", new String[]{String.valueOf(id)});
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order here is what the positional cursor reads in fromCursor and queryLogs depend
        // on. Because _id is the INTEGER PRIMARY KEY, it is the rowid, so range scans and ORDER BY
        // _id use the table's own order.
        db.execSQL("CREATE TABLE LogTable (_id INTEGER PRIMARY KEY ,_level INTEGER,_type TEXT,_tag TEXT,_processName TEXT,_content TEXT)");
        db.execSQL("CREATE INDEX IF NOT EXISTS LogTable_index ON LogTable(_level,_type,_tag,_processName,_content)");
    }

    /**
     * The helper is opened at version 1, so there are no migration steps to run here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
