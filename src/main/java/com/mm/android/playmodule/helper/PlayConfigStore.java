/*
 * Gives one shared store over the private "play_config" SharedPreferences file, holding per-device
 * playback settings. The store only reads or writes preferences after getInstance has bound them,
 * and every getInstance call binds them again from the application context. Getters return a
 * default while nothing is bound, and setters then do nothing. Siren keys are the device serial
 * plus a fixed suffix. Top/bottom keys also include the logged-in user's id.
 */
package com.mm.android.playmodule.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.mm.android.care.ProviderManager;
import com.fendarel.RouterProviders;

public class PlayConfigStore {
    private SharedPreferences preferences;
    private String pbStartTimeKey = "pbStartTime";
    private String pbEndTimeKey = "pbEndTime";
    private String pbTypeKey = "pbType";
    private String fullScreenGuideKey = "fullScreenGuide";
    private String sirenStopTimeKey = "sirenStopTime";
    private String collectionPointListTipCountKey = "CollectionPointListTipShowCount";
    private String cruisePlanListTipCountKey = "CruisePlanListTipShowCount";
    private String collectionPointSelectListTipCountKey = "CollectionPointSelectListTipShowCount";
    private String doubleCameraTopBottomReverseKey = "double_camera_top_bottom_reverse";

    /**
     * The JVM creates the single instance only when this holder class is first used, so
     * construction is lazy and thread-safe without locking.
     */
    private static class ConfigInstanceHolder {
        private static final PlayConfigStore instance = new PlayConfigStore();

        static PlayConfigStore getInstance() {
            return instance;
        }
    }

    private PlayConfigStore() {
    }

    public static PlayConfigStore getInstance() {
        Context context = ProviderManager.getAppProvider().getAppContext();
        PlayConfigStore store = ConfigInstanceHolder.getInstance();
        // Mode 0 is Context.MODE_PRIVATE. Each call replaces the shared preferences field on the
        // one instance that all callers share.
        store.preferences = context.getSharedPreferences("play_config", 0);
        return store;
    }

    // Stored per user and device.
    public boolean isTopBottomReversed(String deviceId) {
        if (this.preferences == null) {
            return false;
        }
        // The key looks like "double_camera_top_bottom_reverse-<userId>-<deviceId>", so the same
        // device can hold different values for different users.
        return this.preferences.getBoolean(this.doubleCameraTopBottomReverseKey + "-" + RouterProviders.getLoginProvider().getUserId() + "-" + deviceId, false);
    }

    public long getSirenStopTime(String deviceSn) {
        if (this.preferences == null) {
            return -1;
        }
        // Gives the absolute stop time in epoch milliseconds written by setSirenStopTime, or -1 if
        // nothing is stored.
        return this.preferences.getLong(deviceSn + "." + this.sirenStopTimeKey, -1);
    }

    public void setSirenStopTime(String deviceSn, int sirenTime) {
        if (this.preferences != null) {
            // The duration is in seconds, and the 1000L makes the multiply run in long arithmetic
            // so large values don't overflow int. For example, 30 gives now + 30000 ms.
            long stopTime = System.currentTimeMillis() + sirenTime * 1000L;
            SharedPreferences.Editor editor = this.preferences.edit();
            editor.putLong(deviceSn + "." + this.sirenStopTimeKey, stopTime);
            // apply() updates memory at once and writes to disk in the background.
            editor.apply();
        }
    }
}
