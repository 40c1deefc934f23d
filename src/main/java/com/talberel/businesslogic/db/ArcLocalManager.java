/*
 * Stores and reads a per-device local arm value in the arcLocalSettings SQLite table, keyed by the
 * arc_sn string. Every query and write runs inside a block synchronized on the DBHelper singleton,
 * so it is serialized with the other managers that lock that same object. Each method fetches the
 * shared handle from DBHelper.getDatabase() instead of keeping one. Reading a serial with no row
 * gives null, and insert and update never look for an existing row, so the caller must choose the
 * right one.
 */
package com.talberel.businesslogic.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * arc 默认模式本地设防信息
 */
public class ArcLocalManager {
    /**
     * Created lazily by instance(Context); only the context passed on the first call is kept, and
     * later arguments are ignored.
     */
    private static ArcLocalManager arcSettingManager;
    Context mContext;
    private ArcLocalManager(Context context) {
        this.mContext = context;
    }

    public static synchronized ArcLocalManager instance(Context context) {
        if (arcSettingManager == null) {
            arcSettingManager = new ArcLocalManager(context);
        }
        return arcSettingManager;
    }


    /**
     * Removes every row with this serial. Exceptions are printed and swallowed, so the caller
     * cannot tell a failed delete from a successful one.
     */
    public void delLocalSettingsBySn(String arcSn) {
        synchronized (DBHelper.instance()) {
            try {
                SQLiteDatabase sqLiteDatabase = DBHelper.instance().getDatabase();
                sqLiteDatabase.delete("arcLocalSettings",
                        "arc_sn = ?",
                        new String[]{arcSn});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public ArcLocalSettings getLocalSettingsBySn(String arcSn) {
        synchronized (DBHelper.instance()) {
            List<ArcLocalSettings> partItemEntityList = new ArrayList<>();
            Cursor cursor = null;
            try {
                SQLiteDatabase sqLiteDatabase = DBHelper.instance().getDatabase();
                cursor = sqLiteDatabase.rawQuery("SELECT * FROM arcLocalSettings WHERE arc_sn = ?",
                        new String[]{arcSn});
                while (cursor.moveToNext()) {
                    // The object is added to the list before its fields are set, so if a column
                    // read throws partway through, the partly filled object stays in the list and
                    // can still be returned.
                    ArcLocalSettings partSetting = new ArcLocalSettings();
                    partItemEntityList.add(partSetting);
                    partSetting.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    partSetting.setArcSn(cursor.getString(cursor.getColumnIndex("arc_sn")));
                    partSetting.setLocalArm(cursor.getInt(cursor.getColumnIndex("local_arm")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // the last row read wins
            if (partItemEntityList.isEmpty()) {
                return null;
            } else {
                return partItemEntityList.get(partItemEntityList.size() - 1);
            }
        }
    }


    /**
     * Always adds a new row without checking the serial, so repeated calls create duplicates,
     * which the reader resolves by keeping the last row. The empty nullColumnHack only matters for
     * empty values, which cannot happen because two columns are always put.
     */
    public void insertLocalSettings(String arcSn, int localArm) {
        synchronized (DBHelper.instance()) {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("arc_sn", arcSn);
            mContentValues.put("local_arm", localArm);
            SQLiteDatabase sqLiteDatabase = DBHelper.instance().getDatabase();
            sqLiteDatabase.insert("arcLocalSettings", "", mContentValues);
        }
    }


    /**
     * Changes local_arm on every row with this serial. When no row exists, nothing is written, so
     * a first value has to go through insertLocalSettings.
     */
    public void updateLocalSettingsBySn(String arcSn,int localArm ) {
        synchronized (DBHelper.instance()) {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("local_arm", localArm);
            SQLiteDatabase sqLiteDatabase = DBHelper.instance().getDatabase();
            sqLiteDatabase.update("arcLocalSettings",
                    mContentValues,
                    "arc_sn = ?",
                    new String[]{arcSn});
        }
    }

}
