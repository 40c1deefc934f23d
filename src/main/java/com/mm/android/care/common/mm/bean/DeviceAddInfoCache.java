/*
 * Keeps a process-wide record of which device serial numbers are being added, plus a safe-mode
 * flag that starts as true. Both are read and written through one lazily created shared instance.
 */
package com.mm.android.care.common.mm.bean;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceAddInfoCache {


    /**
     * volatile lets the double-checked locking in newInstance hand other threads a fully built
     * object.
     */
    private volatile static DeviceAddInfoCache deviceAddInfoCache;
    private AtomicBoolean isToUseSafeMode = new AtomicBoolean(true);
    ConcurrentHashMap<String, Boolean> mAddingDeviceCache = new ConcurrentHashMap<>();

    protected DeviceAddInfoCache() {
    }

    public static DeviceAddInfoCache newInstance() {
        if (deviceAddInfoCache == null) {
            synchronized (DeviceAddInfoCache.class) {
                if (deviceAddInfoCache == null) {
                    deviceAddInfoCache = new DeviceAddInfoCache();
                }
            }
        }
        return deviceAddInfoCache;
    }

    public void clearDeviceAddInfo(){
        mAddingDeviceCache.clear();
    }

    /**
     * Returns false for an unknown serial or an empty map. A null serial throws from
     * ConcurrentHashMap, but only once the map holds entries, because the size check comes first.
     */
    public boolean getDeviceAddCacheBySn(String deviceSN) {
        if(mAddingDeviceCache.size()>0){
            Boolean isAdding = mAddingDeviceCache.get(deviceSN);
            if(isAdding != null){
                return isAdding;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    public boolean getIsToUseSafeMode() {
        return isToUseSafeMode.get();
    }

    public void removeDeviceAddInfo(String deviceSN) {
        mAddingDeviceCache.remove(deviceSN);
    }

    public void setDevicAddInfo(String deviceSN, boolean isAddOpt) {
        mAddingDeviceCache.put(deviceSN, isAddOpt);
    }

    public void setIsToUseSafeMode(boolean isToUseSafemode) {
        isToUseSafeMode.set(isToUseSafemode);
    }
}
