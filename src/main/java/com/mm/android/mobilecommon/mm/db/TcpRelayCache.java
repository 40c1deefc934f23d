/*
 * Keeps one process-wide concurrent map from device id to a TCP relay flag; setTcpRelayInfo writes
 * entries, the lookups read them, and clearTcpRelayInfo empties the map.
 */
package com.mm.android.mobilecommon.mm.db;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

public class TcpRelayCache {
    private static volatile TcpRelayCache tcpRelayCache;
    ConcurrentHashMap<String, Boolean> mTcpRelayInfos = new ConcurrentHashMap<>();

    private TcpRelayCache() {
    }

    /**
     * The volatile field plus the second null check inside the lock let concurrent first calls
     * share a single instance.
     */
    public static TcpRelayCache newInstance() {
        if (tcpRelayCache == null) {
            synchronized (TcpRelayCache.class) {
                if (tcpRelayCache == null) {
                    tcpRelayCache = new TcpRelayCache();
                }
            }
        }
        return tcpRelayCache;
    }

    public void clearTcpRelayInfo() {
        mTcpRelayInfos.clear();
    }

    public boolean containsKey(String deviceId) {
        return mTcpRelayInfos.containsKey(deviceId);
    }

    public boolean getTcpRelayInfoByDeviceId(String deviceId) {
        // Absent ids and ids stored as false both give false; on an empty map the size check
        // short-circuits, so even a null id returns false instead of reaching
        // ConcurrentHashMap.get, which rejects null keys.
        return mTcpRelayInfos.size() > 0 && Boolean.TRUE.equals(mTcpRelayInfos.get(deviceId));
    }

    public void setTcpRelayInfo(String deviceId, boolean isTcpRelay) {
        mTcpRelayInfos.put(deviceId, isTcpRelay);
        Log.d("1.99.400", "setTcpRelayInfo: deviceId = " + deviceId + " , isTcpRelay = " + isTcpRelay);
    }
}
