package com.mm.android.devicemodule.devicemanager_phone.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mm.android.mobilecommon.utils.SharedPreferUtility;

/**
 * What the home device page keeps between starts: its display mode ("home_mode_picture" or
 * "home_mode_list"), the device search history, and whether the app version is still to be
 * reported; and the country the user chose.
 */
public class HomeModeUtils {
    private static final String PREFERENCES_NAME = "home_mode";
    private static final String KEY_HOME_MODE = "home_mode";
    private static final String KEY_DEVICE_HISTORY = "device_search_history";
    private static final String KEY_NEED_REPORT_VERSION = "need_report_version";

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void saveHomeMode(Context context, String mode) {
        preferences(context).edit().putString(KEY_HOME_MODE, mode).apply();
    }

    public static String getHomeMode(Context context) {
        return preferences(context).getString(KEY_HOME_MODE, "home_mode_picture");
    }

    public static void saveMode(Context context, String mode) {
        saveHomeMode(context, mode);
    }

    public static String readMode(Context context) {
        return getHomeMode(context);
    }

    public static void saveDeviceHistory(Context context, String history) {
        preferences(context).edit().putString(KEY_DEVICE_HISTORY, history).apply();
    }

    public static String getDeviceHistory(Context context) {
        return preferences(context).getString(KEY_DEVICE_HISTORY, "");
    }

    public static boolean needReportVersion(Context context) {
        return preferences(context).getBoolean(KEY_NEED_REPORT_VERSION, true);
    }

    public static void setNeedReportVersion(Context context, boolean need) {
        preferences(context).edit().putBoolean(KEY_NEED_REPORT_VERSION, need).apply();
    }

    /** The country code the user chose when first starting the app ("" when none). */
    public static String getSelectedCountry(Context context) {
        return SharedPreferUtility.getIsFirstSelectCountry(context);
    }

    public static String getCountry(Context context) {
        return getSelectedCountry(context);
    }
}
