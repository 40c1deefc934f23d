/*
 * Owns the single SQLiteDatabase handle for cos_info.db that the arc managers share, along with
 * the schema of its two tables. The expected order is init(Context) to store a context, then open
 * to create or open the file, then initDataBase to create any missing tables and pass the handle
 * to PhoneDBVersionManager. getDatabase can also open lazily from the stored context. Methods that
 * change the handle are synchronized on the singleton, the same monitor the managers lock around
 * their queries.
 */
package com.talberel.businesslogic.db;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mm.android.mobilecommon.mm.db.PhoneDBVersionManager;

public class DBHelper {
    private static final String DBNAME = "cos_info.db";

    /**
     * IF NOT EXISTS makes both statements safe to run on every start without touching existing
     * rows.
     */
    private static final String ARC_LINK_SQL =
            "CREATE TABLE IF NOT EXISTS arcPartLinks("
                    + "id INTEGER PRIMARY KEY autoincrement,"
                    + "arc_sn VARCHAR,"
                    + "part_sn VARCHAR,"
                    + "part_type VARCHAR,"
                    + "link_device_sn VARCHAR,"
                    + "link_channel_id VARCHAR,"
                    + "link_open INTEGER"
                    + ")";

    private static final String ARC_LOCAL_SETTING =
            "CREATE TABLE IF NOT EXISTS arcLocalSettings("
                    + "id INTEGER PRIMARY KEY autoincrement,"
                    + "arc_sn VARCHAR,"
                    + "local_arm INTEGER"
                    + ")";





    private SQLiteDatabase mDataBase;

    private static DBHelper dbHelper;

    private Context context;

    public static synchronized DBHelper instance() {
        if (null == dbHelper) {
            dbHelper = new DBHelper();
        }
        return dbHelper;
    }

    public synchronized void close() {
        if (null == mDataBase) {
            return;
        }
        mDataBase.close();
        mDataBase = null;
    }

    public synchronized SQLiteDatabase getDatabase() {

        // Reopens on first use or after close(). If init was never called, the stored context is
        // null, open(Context) returns false, and null is returned.
        if (mDataBase == null) {
            open(context);
        }

        return mDataBase;
    }

    /**
     * Does not check the stored context first; a null one fails inside the try and is reported as
     * false.
     */
    public synchronized boolean open() {
        boolean bRes = true;
        try {
            mDataBase = this.context.openOrCreateDatabase(DBNAME,
                    Activity.MODE_PRIVATE, null);
        } catch (Exception e) {
            e.printStackTrace();
            bRes = false;
        }
        if (mDataBase == null) {
            bRes = false;
        }

        return bRes;
    }

    public synchronized boolean open(Context context) {

        if(context == null){
            return false;
        }

        boolean bRes = true;
        try {
            mDataBase = context.openOrCreateDatabase(DBNAME,
                    Activity.MODE_PRIVATE, null);
        } catch (Exception e) {
            e.printStackTrace();
            bRes = false;
        }
        if (mDataBase == null) {
            bRes = false;
        }

        return bRes;

    }


    /**
     * Does nothing unless a handle is already open, so it must follow a successful open. The
     * context parameter is only passed on to the version manager.
     */
    public void initDataBase(Context context) {
        if (null == mDataBase) {
            return;
        }

        mDataBase.execSQL(ARC_LINK_SQL);
        mDataBase.execSQL(ARC_LOCAL_SETTING);

        PhoneDBVersionManager.instance().upgradeDatabase(mDataBase, context);

    }

    /**
     * Only records the context; no database is opened here.
     */
    public synchronized void init(Context contex) {
        this.context = contex;
    }


}
