package com.mm.android.mobilecommon.cloud.db.dao;

import android.content.Context;

import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;

/**
 * This module's cloud channel access (CloudChannelDao over its ChannelEntity), one per process.
 */
public class ChannelDao extends CloudChannelDao<ChannelEntity> {

    private static volatile ChannelDao sInstance;

    public ChannelDao(Context context, String dbName) {
        super(context, dbName, ChannelEntity.class);
    }

    public static ChannelDao getInstance(Context context, String dbName) {
        if (sInstance == null) {
            synchronized (ChannelDao.class) {
                if (sInstance == null) {
                    sInstance = new ChannelDao(context.getApplicationContext(), dbName);
                }
            }
        }
        return sInstance;
    }
}
