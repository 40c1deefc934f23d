/*
 * Every read and write goes to one SharedPreferences file through a lazily made singleton. Writes
 * use apply, so the in-memory values change at once and the disk write follows in the background.
 */
package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings (tokens, the chosen area, the language, talk records...), one
 * SharedPreferences file shared by every caller.
 */
public class PreferencesHelper {
    private static final String PREFERENCES_NAME = "app_preferences";
    /**
     * volatile makes the double-checked creation in getInstance hand a fully built instance to
     * other threads.
     */
    private static volatile PreferencesHelper sInstance;
    private final SharedPreferences mPreferences;

    protected PreferencesHelper(Context context) {
        // The application context is kept so the singleton never holds on to an activity.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's context is used; later contexts are ignored.
     */
    public static PreferencesHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PreferencesHelper.class) {
                if (sInstance == null) {
                    sInstance = new PreferencesHelper(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * A missing key reads as "" here and as 0 in getLong; a key stored under another type throws
     * ClassCastException.
     */
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public long getLong(String key) {
        return mPreferences.getLong(key, 0L);
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void set(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void set(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void set(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public void set(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
