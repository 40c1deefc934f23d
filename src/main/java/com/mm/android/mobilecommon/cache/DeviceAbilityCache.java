/*
 * Keeps a process-wide set of ability strings per device id: setAbility adds one, hasAbility asks
 * for one, both through one shared instance made on first use. Concurrent maps and sets let
 * threads add and ask without locks.
 */
package com.mm.android.mobilecommon.cache;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide record of the abilities found on local devices, by device id.
 */
public class DeviceAbilityCache {
    private static volatile DeviceAbilityCache sInstance;
    private final Map<Integer, Set<String>> mAbilities = new ConcurrentHashMap<>();

    protected DeviceAbilityCache() {
    }

    /**
     * Despite its name, returns the single shared instance and builds it on the first call only;
     * volatile lets the unlocked check see a fully built object.
     */
    public static DeviceAbilityCache newInstance() {
        if (sInstance == null) {
            synchronized (DeviceAbilityCache.class) {
                if (sInstance == null) {
                    sInstance = new DeviceAbilityCache();
                }
            }
        }
        return sInstance;
    }

    public void setAbility(int deviceId, String ability) {
        Set<String> abilities = mAbilities.get(deviceId);
        if (abilities == null) {
            abilities = ConcurrentHashMap.newKeySet();
            // If two threads both found no set, putIfAbsent keeps the first stored one and the
            // other adds into it, so neither ability is lost.
            Set<String> existing = mAbilities.putIfAbsent(deviceId, abilities);
            if (existing != null) {
                abilities = existing;
            }
        }
        abilities.add(ability);
    }

    public boolean hasAbility(int deviceId, String ability) {
        Set<String> abilities = mAbilities.get(deviceId);
        return abilities != null && abilities.contains(ability);
    }
}
