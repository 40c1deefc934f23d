package com.mm.android.mobilecommon.cloud.db.dao;

import com.mm.android.unifiedapimodule.ProviderManager;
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

    /** The one of the logged-in user's database. */
    public static ChannelDao getCurrentChannelDao() {
        return getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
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
