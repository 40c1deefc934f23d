/*
 * Keeps links between an arc part (part_sn under arc_sn) and a linked device channel in the
 * arcPartLinks SQLite table, plus an on/off flag stored as 1 or 0. The SQLite methods take the
 * database handle from DBHelper while holding the DBHelper singleton's monitor, so all link reads
 * and writes are serialized. Delete methods catch and print every exception, while the insert and
 * update methods have no try/catch. isPartExist is different: it asks a separate ORMLite DAO for
 * ArcPartItemEntity rows and takes no lock.
 */
package com.talberel.businesslogic.db;

import logging.AppLogger;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.stmt.QueryBuilder;
import com.mm.android.care.common.base.cloud.db.FlutterDaoManager;
import com.mm.android.care.common.entity.cloud.ArcPartItemEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ArcPartManager {
    /**
     * Lazily created singleton; the context from the first instance(Context) call is the one kept.
     */
    private static ArcPartManager arcPartManager;
    Context mContext;

    private ArcPartManager(Context context) {
        this.mContext = context;
    }

    public static synchronized ArcPartManager instance(Context context) {
        if (arcPartManager == null) {
            arcPartManager = new ArcPartManager(context);
        }
        return arcPartManager;
    }


    /**
     * Matches on part_sn only, so links with this part serial are removed under every arc serial.
     */
    public void delLinkDeviceByPartSn(String partSN) {
        synchronized (DBHelper.instance()) {
            try {
                SQLiteDatabase sqLiteDatabase = DBHelper.instance().getDatabase();
                sqLiteDatabase.delete("arcPartLinks",
                        "part_sn = ?",
                        new String[]{partSN});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Filters on both part and arc serial, unlike the part-only delete and update methods.
     */
    public ArcPartLink getLinkDeviceByPartSn(String partSN,String arcSn) {
        synchronized (DBHelper.instance()) {
            List<ArcPartLink> partItemEntityList = new ArrayList<>();
            Cursor cursor = null;
            try {
                SQLiteDatabase sqLiteDatabase = DBHelper.instance().getDatabase();
                cursor = sqLiteDatabase.rawQuery("SELECT * FROM arcPartLinks WHERE part_sn = ? and arc_sn =?",
                        new String[]{partSN, arcSn});
                while (cursor.moveToNext()) {
                    ArcPartLink partLink = new ArcPartLink();
                    partItemEntityList.add(partLink);

                    // getColumnIndex returns -1 for a missing column, and the getter then throws;
                    // the exception is caught below, leaving this partly filled link as the
                    // result.
                    partLink.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    partLink.setArcSn(cursor.getString(cursor.getColumnIndex("arc_sn")));
                    partLink.setPartSn(cursor.getString(cursor.getColumnIndex("part_sn")));
                    partLink.setPartType(cursor.getString(cursor.getColumnIndex("part_type")));
                    partLink.setLinkDeviceSn(cursor.getString(cursor.getColumnIndex("link_device_sn")));
                    partLink.setLinkChannelId(cursor.getString(cursor.getColumnIndex("link_channel_id")));
                    partLink.setLinkOpen(cursor.getInt(cursor.getColumnIndex("link_open")));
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
     * Never writes part_type, so links created here read back with a null type. No duplicate check
     * is made, so a second insert for the same part and arc adds another row.
     */
    public void insertLinkDevice(String partSN,String arcSn, String linkDeviceSN,String channId, boolean enable) {
        synchronized (DBHelper.instance()) {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("part_sn", partSN);
            mContentValues.put("link_device_sn", linkDeviceSN);
            mContentValues.put("link_channel_id", channId);
            mContentValues.put("arc_sn", arcSn);
            // Booleans are stored as INTEGER 1 or 0; for example, enable=false is written as
            // link_open 0.
            mContentValues.put("link_open", enable ? 1 : 0);
            SQLiteDatabase sqLiteDatabase = DBHelper.instance().getDatabase();
            sqLiteDatabase.insert("arcPartLinks", "", mContentValues);
        }
    }



    /**
     * Returns true if at least one DAO row has this deviceId and partSN. A SQLException is printed
     * and reported as false, the same answer as "not found".
     */
    public boolean isPartExist(String arcDeviceId, String partSN) {
        AppLogger.log("34944", "isPartExist"+arcDeviceId+"::::"+partSN);

        try {
            QueryBuilder queryBuilder = FlutterDaoManager.getInstance().getFlutterBaseDao(ArcPartItemEntity.class).queryBuilder();
            queryBuilder.where().eq("deviceId", arcDeviceId).and().eq("partSN",
                    partSN);
           return !queryBuilder.query().isEmpty();
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Clears every link belonging to one arc serial, whatever the part.
     */
    public void tryDeleteArcDevice(String arcSn) {
        synchronized (DBHelper.instance()) {
            try {
                SQLiteDatabase sqLiteDatabase = DBHelper.instance().getDatabase();
                sqLiteDatabase.delete("arcPartLinks",
                        "arc_sn = ?",
                        new String[]{arcSn});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Narrowest delete: only rows matching both serials are removed.
     */
    public void tryDeleteArcPartDevice(String arcSn,String partSn) {
        synchronized (DBHelper.instance()) {
            try {
                SQLiteDatabase sqLiteDatabase = DBHelper.instance().getDatabase();
                sqLiteDatabase.delete("arcPartLinks",
                        "arc_sn = ? and part_sn = ? ",
                        new String[]{arcSn, partSn});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes by the linked device rather than the arc, so links from several arcs that point at
     * the same device all go.
     */
    public void tryDeleteChannelDevice(String linkDeviceSn) {
        synchronized (DBHelper.instance()) {
            try {
                SQLiteDatabase sqLiteDatabase = DBHelper.instance().getDatabase();
                sqLiteDatabase.delete("arcPartLinks",
                        "link_device_sn = ?",
                        new String[]{linkDeviceSn});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rewrites device and channel on every row with this part serial across all arcs, and leaves
     * link_open as it is. If no row matches, nothing happens.
     */
    public void updateLinkDeviceByPartSn(String partSN, String linkDeviceSN, String channelId) {
        synchronized (DBHelper.instance()) {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("link_device_sn", linkDeviceSN);
            mContentValues.put("link_channel_id", channelId);
            SQLiteDatabase sqLiteDatabase = DBHelper.instance().getDatabase();
            sqLiteDatabase.update("arcPartLinks",
                    mContentValues,
                    "part_sn = ?",
                    new String[]{partSN});
        }
    }

    /**
     * Only link_open changes, and only on rows matching both serials; for example, enable=true
     * sets it to 1.
     */
    public void updateLinkEnable(String partSN, String arcSn, boolean enable) {
        synchronized (DBHelper.instance()) {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("link_open", enable ? 1 : 0);
            SQLiteDatabase sqLiteDatabase = DBHelper.instance().getDatabase();
            sqLiteDatabase.update("arcPartLinks",
                    mContentValues,
                    "part_sn = ?and arc_sn = ?",
                    new String[]{partSN, arcSn});
        }
    }

}
