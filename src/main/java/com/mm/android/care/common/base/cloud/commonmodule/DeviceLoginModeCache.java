/*
 * Keeps one login mode per device ID in a single process-wide ConcurrentHashMap. LoginSAASModule
 * records each device's mode here as it hands devices to the SDK. get falls back to
 * LoginModule.LOGIN_SAFE_MODE for a device that was never recorded.
 */
package com.mm.android.care.common.base.cloud.commonmodule;

import com.mm.android.care.common.mm.bean.DeviceAddInfoCache;
import com.mm.android.mobilecommon.login.LoginModule;

import java.util.concurrent.ConcurrentHashMap;

public class DeviceLoginModeCache {
    ConcurrentHashMap<Long, Integer> mLoginModeCache = new ConcurrentHashMap<>();
    private static volatile DeviceLoginModeCache deviceLoginModeCache = null;

    protected DeviceLoginModeCache() {
    }

    /**
     * Creates the shared instance on first use. The second null check inside the lock stops two
     * racing first callers from each building a cache, and the volatile field publishes the
     * finished object to other threads.
     */
    public static DeviceLoginModeCache newInstance() {
        if (null == deviceLoginModeCache) {
            synchronized (DeviceAddInfoCache.class) {
                if (null == deviceLoginModeCache) {
                    deviceLoginModeCache = new DeviceLoginModeCache();
                }
            }
        }
        return deviceLoginModeCache;
    }

    public void add(long deviceId, int mode) {
        mLoginModeCache.put(deviceId, mode);
    }

    /**
     * Leaves the map in the same state as add would: an existing entry is replaced and a missing
     * one is put.
     */
    public void change(long deviceId, int mode) {
        if(mLoginModeCache.size() > 0) {
            if (mLoginModeCache.get(deviceId) != null) {
                mLoginModeCache.replace(deviceId, mode);
            } else {
                mLoginModeCache.put(deviceId, mode);
            }
        } else {
            mLoginModeCache.put(deviceId, mode);
        }
    }

    public int get(long deviceId) {
        if(mLoginModeCache.size() > 0) {
            if (mLoginModeCache.get(deviceId) != null) {
                return mLoginModeCache.get(deviceId);
            }
        }
        return  LoginModule.LOGIN_SAFE_MODE;
    }

}
