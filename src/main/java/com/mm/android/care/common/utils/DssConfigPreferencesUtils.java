/*
 * getInstance lazily makes a single instance, using double-checked locking on a volatile field,
 * and that instance wraps one SharedPreferences file. Every setter goes through put, which picks
 * the typed editor call from the value's class and applies the edit. Getters supply their own
 * defaults, so an unset key reads as 0, false or "", or as true for the tip and first-time flags.
 * The debug getters and setters all share one key through isDebugEnv and setDebugEnv. The
 * time-zone map lives in a second file, which is opened on each call.
 */
package com.mm.android.care.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.android.care.ProviderManager;
import com.mm.android.mobilecommon.entity.NewMenuItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's play, guide and debug settings, kept in the "dss_config" preferences: play options
 * (pre-playback time, hard decoding, denoise, capture mode, PTZ), first-time guide flags, tips, the
 * local P2P server, the home page's default view and device, and the one debug cloud environment
 * chosen in the debug screen (each setDebug... picks its environment; the matching getter is then
 * true and the others false; none chosen means online). The default time zone of the summer-time
 * screen is kept as a map in its own preferences file.
 */
public class DssConfigPreferencesUtils {
    private static final String PREFERENCES_NAME = "dss_config";
    private static final String TIME_ZONE_PREFERENCES_NAME = "dss_default_time_zone";
    private static final String KEY_DEBUG_ENV = "debug_dcloud_env";
    private static final String ENV_ONLINE = "online";
    /**
     * The field is volatile so that a thread skipping the lock in getInstance sees a fully
     * constructed instance.
     */
    private static volatile DssConfigPreferencesUtils sInstance;
    private final SharedPreferences mPreferences;

    protected DssConfigPreferencesUtils(Context context) {
        // Takes the application context, so the singleton does not keep the passed activity or
        // view context.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    protected static Context orAppContext(Context context) {
        // Falls back to the app provider's context when the caller passes null, so
        // getInstance(null) and the time-zone methods still get a context.
        return context != null ? context : ProviderManager.getAppProvider().getAppContext();
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static DssConfigPreferencesUtils getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DssConfigPreferencesUtils.class) {
                if (sInstance == null) {
                    sInstance = new DssConfigPreferencesUtils(orAppContext(context));
                }
            }
        }
        return sInstance;
    }

    /**
     * Booleans and Integers keep their types. Anything else, a Long for example, is stored as its
     * toString text, so 5L becomes "5" and must be read with getString. A null value goes to
     * putString as null, which SharedPreferences treats as removing the key.
     */
    private void put(String key, Object value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory copy at once, so getters see the value right away; the disk
        // write happens in the background and reports no failure.
        editor.apply();
    }

    /**
     * The numeric play options all read 0 until they are first set.
     */
    public int getPrePlaybackTime() { return mPreferences.getInt("pre_playback_time", 0); }
    public void setPrePlaybackTime(int time) { put("pre_playback_time", time); }
    public boolean getHarddecoding() { return mPreferences.getBoolean("hard_decoding", false); }
    public void setHarddecoding(boolean enable) { put("hard_decoding", enable); }
    public int getDenoise() { return mPreferences.getInt("denoise", 0); }
    public void setDenoise(int denoise) { put("denoise", denoise); }
    public int getCaptureMode() { return mPreferences.getInt("capture_mode", 0); }
    public void setCaptureMode(int mode) { put("capture_mode", mode); }
    public int getPTZConfig() { return mPreferences.getInt("ptz_config", 0); }
    public void setPTZConfig(int config) { put("ptz_config", config); }
    public int getPushTime() { return mPreferences.getInt("push_time", 0); }
    public void setPushTime(int time) { put("push_time", time); }
    public String getCloudMsgID() { return mPreferences.getString("cloud_msg_id", ""); }
    /**
     * Passing null here removes the key, so getCloudMsgID returns "" again.
     */
    public void setCloudMsgID(String messageId) { put("cloud_msg_id", messageId); }

    /**
     * The tip flags default to true, so each tip shows until its setter stores false.
     */
    public boolean isShowDeviceAddTip() { return mPreferences.getBoolean("device_add_tip", true); }
    public void setDeviceAddTipFlag(boolean flag) { put("device_add_tip", flag); }
    public boolean isShowFavTip() { return mPreferences.getBoolean("fav_tip", true); }
    public void setFavTipFlag(boolean flag) { put("fav_tip", flag); }
    public boolean isShowPreviewTip() { return mPreferences.getBoolean("preview_tip", true); }
    public void setPreviewTipFlag(boolean flag) { put("preview_tip", flag); }
    /**
     * Unlike the tips, the stream-size overlay defaults to off.
     */
    public boolean isShowPlayStreamSize() { return mPreferences.getBoolean("show_play_stream_size", false); }
    public void setShowPlayStreamSize(boolean enable) { put("show_play_stream_size", enable); }
    /**
     * The first-time guidance flags default to true until they are stored as false.
     */
    public boolean getFirstFishEyeGuidance() { return mPreferences.getBoolean("first_fish_eye_guidance", true); }
    public void setFirstFishEyeGuidance(boolean first) { put("first_fish_eye_guidance", first); }
    public boolean getFirstTimeGuidance() { return mPreferences.getBoolean("first_time_guidance", true); }
    public void setFirstTimeGuidance(boolean first) { put("first_time_guidance", first); }
    public boolean getFirstTimeConfigNetwork() { return mPreferences.getBoolean("first_time_config_network", true); }
    public void setFirstTimeConfigNetwork(boolean first) { put("first_time_config_network", first); }
    /**
     * Both start-page values read "" when unset; the page device holds a device serial number.
     */
    public String getStartDefaultViewSetting() { return mPreferences.getString("start_default_view", ""); }
    public String getStartDefaultPageDevice() { return mPreferences.getString("start_default_page_device", ""); }
    public void setStartDefaultPageDevice(String deviceSn) { put("start_default_page_device", deviceSn); }

    /** The home menu in its saved order; null when none is saved. */
    public List<NewMenuItem> getIndexMenu() {
        // Gson returns null for null JSON, so an unsaved menu gives null, not an empty list. The
        // anonymous TypeToken keeps NewMenuItem as the element type; with a raw List the elements
        // would come back as maps.
        return new Gson().fromJson(mPreferences.getString("index_menu", null), new TypeToken<List<NewMenuItem>>() {}.getType());
    }

    /**
     * Gson turns a null list into the text "null". That text is stored as a string and reads back
     * through getIndexMenu as null.
     */
    public void seIndexMenu(List<NewMenuItem> menu) { put("index_menu", new Gson().toJson(menu)); }

    /**
     * The local P2P settings read "" for the address and keys and 0 for the port until set.
     */
    public String getLocalP2PAddr() { return mPreferences.getString("local_p2p_addr", ""); }
    public void setLocalP2PAddr(String addr) { put("local_p2p_addr", addr); }
    public int getLocalP2PPort() { return mPreferences.getInt("local_p2p_port", 0); }
    public void setLocalP2PPort(int port) { put("local_p2p_port", port); }
    public String getLocalP2PAK() { return mPreferences.getString("local_p2p_ak", ""); }
    public void setLocalP2PAK(String ak) { put("local_p2p_ak", ak); }
    public String getLocalP2PSK() { return mPreferences.getString("local_p2p_sk", ""); }
    public void setLocalP2PSK(String sk) { put("local_p2p_sk", sk); }

    public void clearP2PConfig() {
        // Removes all four local P2P keys in one edit, so the getters fall back to their defaults
        // together.
        mPreferences.edit().remove("local_p2p_addr").remove("local_p2p_port")
                .remove("local_p2p_ak").remove("local_p2p_sk").apply();
    }

    public String getDebugClearLogSameOneDayValue() { return mPreferences.getString("debug_clear_log_same_one_day", ""); }
    public void setDebugClearLogSameOneDayValue(String value) { put("debug_clear_log_same_one_day", value); }

    /**
     * With nothing stored, the key reads as online. equals is called on the literal, so the stored
     * text needs no null check.
     */
    private boolean isDebugEnv(String env) { return env.equals(mPreferences.getString(KEY_DEBUG_ENV, ENV_ONLINE)); }
    /**
     * All environments share one key, so choosing one replaces the last. For example, after
     * setDebugDcloudTestEnvValue, getDebugDcloudTestEnvValue is true and every other debug getter
     * is false.
     */
    private void setDebugEnv(String env) { put(KEY_DEBUG_ENV, env); }

    public boolean getDebugDcloudOnlineEnvValue() { return isDebugEnv(ENV_ONLINE); }
    public void setDebugDcloudOnlineEnvValue() { setDebugEnv(ENV_ONLINE); }
    /**
     * Reads the same key and value as the cloud online getter, so the two always agree.
     */
    public boolean getDebugP2POnlineEnvValue() { return isDebugEnv(ENV_ONLINE); }
    public boolean getDebugDcloudTestEnvValue() { return isDebugEnv("test"); }
    public void setDebugDcloudTestEnvValue() { setDebugEnv("test"); }
    public boolean getDebugDcloudDevEnvValue() { return isDebugEnv("dev"); }
    public void setDebugDcloudDevEnvValue() { setDebugEnv("dev"); }
    public boolean getDebugDcloudE2EEnvValue() { return isDebugEnv("e2e"); }
    /**
     * The setter's name differs from its getter's, but both use the "e2e" value.
     */
    public void setDebugDcloudDevE2EValue() { setDebugEnv("e2e"); }
    public boolean getDebugDcloudDevConvertValue() { return isDebugEnv("dev_convert"); }
    public void setDebugDcloudDevConvertValue() { setDebugEnv("dev_convert"); }
    public boolean getDebugDcloudDmssDevEnvValue() { return isDebugEnv("dmss_dev"); }
    public void setDebugDcloudDmssDevEnvValue() { setDebugEnv("dmss_dev"); }
    public boolean getDebugDcloudPreValue() { return isDebugEnv("dmss_pre"); }
    /**
     * Pairs with getDebugDcloudPreValue: both use "dmss_pre".
     */
    public void setDebugDcloudDmssPreEnvValue() { setDebugEnv("dmss_pre"); }
    public boolean getDebugDcloudDmssTest3() { return isDebugEnv("dmss_test3"); }
    public void setDebugDcloudDmssTest3() { setDebugEnv("dmss_test3"); }
    public boolean getDebugDcloudDmssTestP2p() { return isDebugEnv("dmss_test_p2p"); }
    public void setDebugDcloudDmssTestP2p() { setDebugEnv("dmss_test_p2p"); }
    public boolean getDebugDcloudDolynkCloudValue() { return isDebugEnv("dolynk_cloud"); }
    /**
     * Pairs with getDebugDcloudDolynkCloudValue through "dolynk_cloud".
     */
    public void setDebugDolynkCloudValue() { setDebugEnv("dolynk_cloud"); }
    public boolean getDebugDcloudConvertSgValue() { return isDebugEnv("test_convert_sg"); }
    /**
     * Pairs with getDebugDcloudConvertSgValue through "test_convert_sg".
     */
    public void setDebugDcloudTestConvertSgValue() { setDebugEnv("test_convert_sg"); }
    public boolean getDebugDcloudTestSg3EnvValue() { return isDebugEnv("test_sg3"); }
    public void setDebugDcloudTestSg3EnvValue() { setDebugEnv("test_sg3"); }
    public boolean getDebugDcloudTestStressValue() { return isDebugEnv("test_stress"); }
    public void setDebugDcloudTestStressValue() { setDebugEnv("test_stress"); }

    /** The summer-time screen's default time zone (isOpen, startTime, endTime, summerTimeType ...). */
    public HashMap<String, String> getDefaultTimeZone(Context context) {
        // An empty or unwritten file gives an empty map, never null.
        HashMap<String, String> timeZone = new HashMap<>();
        for (Map.Entry<String, ?> entry : timeZonePreferences(context).getAll().entrySet()) {
            // String.valueOf turns any value stored under another type into its text, so every
            // entry comes back as a String.
            timeZone.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return timeZone;
    }

    public void setDefaultTimeZone(Context context, HashMap<String, String> timeZone) {
        // clear() in the same edit makes this a full replace. Keys absent from the new map are
        // dropped, and a null map leaves the file empty.
        SharedPreferences.Editor editor = timeZonePreferences(context).edit().clear();
        if (timeZone != null) {
            for (Map.Entry<String, String> entry : timeZone.entrySet()) {
                editor.putString(entry.getKey(), entry.getValue());
            }
        }
        editor.apply();
    }

    private static SharedPreferences timeZonePreferences(Context context) {
        // Opened on every call from the given context, or from the app context when that is null,
        // rather than cached like the main preferences.
        return orAppContext(context).getApplicationContext().getSharedPreferences(TIME_ZONE_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
