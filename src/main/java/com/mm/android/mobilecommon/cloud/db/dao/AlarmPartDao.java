/*
 * Gives this module one shared AlarmPartDao, built from the application context on the first
 * getInstance call; its data access is the parent's.
 */
package com.mm.android.mobilecommon.cloud.db.dao;

import android.content.Context;

/**
 * This module's name for com.mm.android.care.common.base.cloud.db.dao.AlarmPartDao, which holds
 * all its members.
 */
public class AlarmPartDao extends com.mm.android.care.common.base.cloud.db.dao.AlarmPartDao {

    private static volatile AlarmPartDao sInstance;

    public AlarmPartDao(Context context, String dbName) {
        super(context, dbName);
    }

    /**
     * Once the instance exists, a later call's dbName is ignored; the second check under the lock
     * stops two threads building two.
     */
    public static AlarmPartDao getInstance(Context context, String dbName) {
        if (sInstance == null) {
            synchronized (AlarmPartDao.class) {
                if (sInstance == null) {
                    sInstance = new AlarmPartDao(context.getApplicationContext(), dbName);
                }
            }
        }
        return sInstance;
    }
}
