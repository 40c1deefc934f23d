/*
 * Reads and changes the alarm-part table of one account database through an ORMLite Dao, with one
 * shared instance at a time. getInstance builds the instance for a database name and replaces it
 * when a different name is asked for. Every query method is synchronized on that instance. Each
 * method catches SQLException and prints it, then returns an empty list, null or false, so a
 * failed query looks the same to callers as one that found nothing.
 */
package com.mm.android.care.common.base.cloud.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.mm.android.care.common.base.cloud.db.DatabaseHelper;
import com.mm.android.care.common.entity.cloud.AlarmPartEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The parts (detectors, keypads, sirens...) of the alarm hubs stored in the signed-in account's
 * database, found by their hub's sn (plain) or short address.
 */
public class AlarmPartDao {

    /**
     * Volatile so the unlocked first read in getInstance sees a fully built object published by
     * another thread.
     */
    private static volatile AlarmPartDao sInstance;

    private Dao<AlarmPartEntity, Integer> partDao;

    /**
     * Compared in getInstance to tell whether the cached instance belongs to the requested
     * database.
     */
    private String dbName;

    public AlarmPartDao(Context context, String dbName) {
        this.dbName = dbName;
        try {
            partDao = DatabaseHelper.getHelper(context, dbName).getDao(AlarmPartEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static AlarmPartDao getInstance(Context context, String dbName) {
        AlarmPartDao instance = sInstance;
        // Double-checked: the fast path skips the lock when the cached name already matches, and
        // TextUtils.equals treats two nulls as equal. Asking for "b" after "a" replaces the shared
        // instance; callers still holding the old one keep working on "a".
        if (instance == null || !TextUtils.equals(instance.dbName, dbName)) {
            synchronized (AlarmPartDao.class) {
                instance = sInstance;
                if (instance == null || !TextUtils.equals(instance.dbName, dbName)) {
                    // Keeps the application context rather than the caller's, so the singleton
                    // does not hold a short-lived activity.
                    instance = new AlarmPartDao(context.getApplicationContext(), dbName);
                    sInstance = instance;
                }
            }
        }
        return instance;
    }

    public synchronized List<AlarmPartEntity> getArcDeviceGateWayPartsByDeviceSn(String deviceSn) {
        try {
            return partDao.queryBuilder().where().eq(AlarmPartEntity.COL_DEVICE_SN, deviceSn).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /** The part of this serial, or null. */
    public synchronized AlarmPartEntity getAlarmPartBySn(String sn) {
        try {
            return partDao.queryBuilder().where().eq(AlarmPartEntity.COL_SN, sn).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Stores the part's changed fields. */
    public synchronized void updateAlarmPart(AlarmPartEntity part) {
        try {
            partDao.update(part);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public synchronized void delAllArcDeviceGateWayPartsByDeviceSn(String deviceSn) {
        try {
            DeleteBuilder<AlarmPartEntity, Integer> deleteBuilder = partDao.deleteBuilder();
            deleteBuilder.where().eq(AlarmPartEntity.COL_DEVICE_SN, deviceSn);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts matching rows across all hubs; for example two rows with this short address give a
     * count of 2, which yields true.
     */
    public synchronized boolean isAlarmPartExistByShortAddr(int shortAddr) {
        try {
            return partDao.queryBuilder().where().eq(AlarmPartEntity.COL_SHORT_ADDR, shortAddr).countOf() > 0;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }
}
