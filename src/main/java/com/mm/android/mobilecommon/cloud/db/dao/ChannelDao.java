/*
 * Hands out one shared ChannelDao per database name and replaces it whenever a different name is
 * asked for, so callers after an account switch reach that account's channels.
 */
package com.mm.android.mobilecommon.cloud.db.dao;

import com.mm.android.unifiedapimodule.ProviderManager;
import android.content.Context;
import android.text.TextUtils;

import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;

/**
 * This module's cloud channel access (CloudChannelDao over its ChannelEntity), one per process.
 */
public class ChannelDao extends CloudChannelDao<ChannelEntity> {

    private static volatile ChannelDao sInstance;
    private static volatile String sDbName;

    public ChannelDao(Context context, String dbName) {
        super(context, dbName, ChannelEntity.class);
    }

    /** The one of the logged-in user's database. */
    public static ChannelDao getCurrentChannelDao() {
        // The database name is the account provider's username for argument 3.
        return getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
    }

    public static ChannelDao getInstance(Context context, String dbName) {
        // A new name builds a new DAO and drops the old one; callers still holding the old
        // instance keep using the old database.
        if (sInstance == null || !TextUtils.equals(sDbName, dbName)) {
            synchronized (ChannelDao.class) {
                if (sInstance == null || !TextUtils.equals(sDbName, dbName)) {
                    sInstance = new ChannelDao(context.getApplicationContext(), dbName);
                    sDbName = dbName;
                }
            }
        }
        return sInstance;
    }
}
