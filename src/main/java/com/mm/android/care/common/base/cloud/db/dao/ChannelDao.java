/*
 * Keeps one shared CloudChannelDao over ChannelEntity for the most recently requested database
 * name and rebuilds it when another name is asked for.
 */
package com.mm.android.care.common.base.cloud.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.mm.android.care.common.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.cloud.db.dao.CloudChannelDao;

/**
 * This app variant's cloud channel access (CloudChannelDao over its ChannelEntity), one per process.
 */
public class ChannelDao extends CloudChannelDao<ChannelEntity> {

    private static volatile ChannelDao sInstance;
    /**
     * Name the current sInstance was built for; it is written right after sInstance, inside the
     * lock.
     */
    private static volatile String sDbName;

    public ChannelDao(Context context, String dbName) {
        super(context, dbName, ChannelEntity.class);
    }

    public static ChannelDao getInstance(Context context, String dbName) {
        if (sInstance == null || !TextUtils.equals(sDbName, dbName)) {
            synchronized (ChannelDao.class) {
                // Rechecked under the lock so two threads asking for the same new name build only
                // one instance.
                if (sInstance == null || !TextUtils.equals(sDbName, dbName)) {
                    sInstance = new ChannelDao(context.getApplicationContext(), dbName);
                    sDbName = dbName;
                }
            }
        }
        return sInstance;
    }
}
