/*
 * A single process-wide, lazily created instance caches, per device id, whether a TCP relay is in
 * use, in a ConcurrentHashMap so any thread can read or write it.
 */
package com.mm.android.care.common.mm.db;

import java.util.concurrent.ConcurrentHashMap;

public class TcpRelayCache {
    /**
     * volatile lets the unlocked null check in newInstance see a fully built instance.
     */
    private static volatile TcpRelayCache tcpRelayCache;
    ConcurrentHashMap<String, Boolean> mTcpRelayInfos = new ConcurrentHashMap<>();

    private TcpRelayCache() {
    }

    public static TcpRelayCache newInstance() {
        // 多线程安全
        if (tcpRelayCache == null) {
            synchronized (TcpRelayCache.class) {
                // The second check stops two threads that both passed the first check from each
                // creating an instance.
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

    public boolean getTcpRelayInfoByDeviceId(String deviceId) {
        if (mTcpRelayInfos.size() > 0) {
            // An unknown id gives false, and Boolean.TRUE.equals avoids unboxing a missing value.
            // A null deviceId throws only when the map is non-empty.
            return Boolean.TRUE.equals(mTcpRelayInfos.get(deviceId));
        } else {
            return false;
        }
    }

    public void setTcpRelayInfo(String deviceId, boolean isUseRelay) {
        // ConcurrentHashMap rejects null keys, so deviceId must be non-null.
        mTcpRelayInfos.put(deviceId, isUseRelay);
    }
}
