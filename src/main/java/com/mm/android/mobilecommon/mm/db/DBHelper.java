/*
 * A singleton that owns one SQLiteDatabase. Every public method is synchronized on the instance,
 * which is the same monitor the managers lock, and Java monitors are reentrant, so a manager's
 * block can call getDatabase. init must store a context before open or getDatabase can succeed.
 * getDatabase opens lazily and creates the tables, while initDataBase also runs the version
 * upgrade. The table statements are always the phone set.
 */
package com.mm.android.mobilecommon.mm.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The phone's local database (cos_info.db): the devices added by hand, their channels, alarm
 * channels, top devices, favourite groups, DDNS settings and the stores of remembered channels
 * and messages.
 * init stores the context, open opens the file, initDataBase creates the tables; the managers
 * (DeviceManager, ChannelManager, GroupManager, AlarmChannelManager) lock on instance().
 */
public class DBHelper {

    public enum DB_TYPE {
        PHONE, PAD
    }

    /**
     * The name of the file in the app's private database directory.
     */
    private static final String DBNAME = "cos_info.db";

    /**
     * IF NOT EXISTS makes these safe to run on every open. It also leaves an existing table
     * untouched, so a column added to a statement does not appear in a table created earlier.
     */
    private static final String[] PHONE_TABLES = {
            "CREATE TABLE IF NOT EXISTS devices(id INTEGER PRIMARY KEY AUTOINCREMENT, ip VARCHAR, port VARCHAR,"
                    + " username VARCHAR, password VARCHAR, devicename VARCHAR, uid VARCHAR, type INTEGER DEFAULT 0,"
                    + " devicetype INTEGER DEFAULT 0, channelcount INTEGER DEFAULT 0, previewtype INTEGER DEFAULT 0,"
                    + " playbacktype INTEGER DEFAULT 0, videoPlayStreamSize INTEGER DEFAULT 0, rtspPort INTEGER DEFAULT 0,"
                    + " sort INTEGER DEFAULT 0, fromCloudLocal INTEGER DEFAULT 0, isKL INTEGER DEFAULT 0,"
                    + " tmDeviceFlag INTEGER DEFAULT 0, newAddESF INTEGER DEFAULT 0, ability VARCHAR, hasVTO INTEGER DEFAULT 0,"
                    + " alarm INTEGER DEFAULT 0, loginMode INTEGER DEFAULT 3, model INTEGER DEFAULT 0,"
                    + " canBeUpdate INTEGER DEFAULT 0, roomNo VARCHAR, showRoomNo VARCHAR, subscribe INTEGER DEFAULT 0,"
                    + " soundOnly INTEGER DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS channels(id INTEGER PRIMARY KEY AUTOINCREMENT, did INTEGER, num INTEGER,"
                    + " name VARCHAR, previewNo INTEGER DEFAULT -1, previewStream INTEGER DEFAULT 0,"
                    + " playbackStream INTEGER DEFAULT 0, storeStreamType INTEGER DEFAULT 0,"
                    + " videoPlayStreamSize INTEGER DEFAULT 0, shortAddr INTEGER DEFAULT 0, isVTO INTEGER DEFAULT 0,"
                    + " isZero INTEGER DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS alarmchannel(id INTEGER PRIMARY KEY AUTOINCREMENT, did INTEGER, num INTEGER,"
                    + " name VARCHAR, state INTEGER DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS topdevices(id INTEGER PRIMARY KEY AUTOINCREMENT, ip VARCHAR, port VARCHAR, type INTEGER,"
                    + " username VARCHAR)",
            "CREATE TABLE IF NOT EXISTS ddnsconfig(id INTEGER PRIMARY KEY AUTOINCREMENT, userId INTEGER, deviceId VARCHAR,"
                    + " type VARCHAR, alias VARCHAR, enable INTEGER, address VARCHAR, port INTEGER, domain VARCHAR,"
                    + " username VARCHAR, password VARCHAR, keepTime INTEGER)",
            "CREATE TABLE IF NOT EXISTS groups(id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR, devType INTEGER DEFAULT 0,"
                    + " channelMap VARCHAR, groupIndex INTEGER DEFAULT 0, username VARCHAR)",
            "CREATE TABLE IF NOT EXISTS prechannels(id INTEGER PRIMARY KEY AUTOINCREMENT, split INTEGER, memorymsg VARCHAR)",
            "CREATE TABLE IF NOT EXISTS preDoorChannels(id INTEGER PRIMARY KEY AUTOINCREMENT, split INTEGER, memorymsg VARCHAR)",
            "CREATE TABLE IF NOT EXISTS messages(id INTEGER PRIMARY KEY AUTOINCREMENT, sn VARCHAR, channelnum INTEGER)",
            "CREATE TABLE IF NOT EXISTS pushmsgholder(id INTEGER PRIMARY KEY AUTOINCREMENT, deviceId INTEGER, strUID VARCHAR)"
    };

    private static DBHelper dbHelper;

    /**
     * Null until open succeeds, and null again after close.
     */
    private SQLiteDatabase mDataBase;
    private Context context;

    public static synchronized DBHelper instance() {
        if (dbHelper == null) {
            dbHelper = new DBHelper();
        }
        return dbHelper;
    }

    /** Only stores the context; open opens the file. */
    public synchronized void init(Context context) {
        // Keeping the application context stops the singleton from holding an Activity. Passing
        // null clears the context, so later opens fail.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public synchronized boolean open() {
        if (context == null) {
            return false;
        }
        try {
            mDataBase = context.openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false both when no context is stored and when openOrCreateDatabase threw.
        return mDataBase != null;
    }

    public synchronized void close() {
        if (mDataBase != null) {
            mDataBase.close();
            // Nulling the field makes the next getDatabase open the file again.
            mDataBase = null;
        }
    }

    /** The open database; it opens (again) after close, and has its tables. */
    public synchronized SQLiteDatabase getDatabase() {
        if (mDataBase == null && open()) {
            // Tables are created on this lazy path, but the upgrade step is not. The method
            // returns null when open fails.
            createTables(mDataBase);
        }
        return mDataBase;
    }

    /** Creates the tables of the given kind of database and brings an older one up to date. */
    public synchronized void initDataBase(Context context, DB_TYPE type) {
        if (this.context == null) {
            // A context stored earlier is kept, but the one passed here still goes to the upgrade.
            init(context);
        }
        // An already open database is reused rather than reopened.
        if (mDataBase == null && !open()) {
            return;
        }
        createTables(mDataBase);
        // The upgrade runs only after the tables exist.
        PhoneDBVersionManager.instance().upgradeDatabase(mDataBase, context);
    }

    private static void createTables(SQLiteDatabase db) {
        for (String sql : PHONE_TABLES) {
            db.execSQL(sql);
        }
    }

    /** The last id that the AUTOINCREMENT table gave out (0 when it has given none). */
    public synchronized int getSequence(String table) {
        // The nested synchronized call re-enters the same monitor.
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return 0;
        }
        // SQLite keeps the highest AUTOINCREMENT id given out per table in sqlite_sequence, and
        // deletes do not lower it. A table with no inserts yet has no row, so the result is 0.
        // After three channel inserts into a new table, the result is 3.
        try (Cursor cursor = db.rawQuery("SELECT seq FROM sqlite_sequence WHERE name = ?", new String[]{table})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
