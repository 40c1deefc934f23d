/*
 * Keeps one process-wide wrapper over the private "app_prefs" preferences file, built on the first
 * getInstance call and shared by every later caller.
 */
package com.galtedex.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's shared preferences file; without a context it takes the application's. */
public class PrefsHelper {
    private static final String FILE_NAME = "app_prefs";
    /**
     * Volatile so that a thread passing the unlocked null check sees a fully built instance.
     */
    private static volatile PrefsHelper instance;
    private final SharedPreferences prefs;

    private PrefsHelper(Context context) {
        // The application context lets the singleton outlive any activity passed in.
        prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static PrefsHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsHelper.class) {
                if (instance == null) {
                    // Only the first call's context counts; a null one falls back to
                    // AppGlobals.getContext().
                    instance = new PrefsHelper(context != null ? context : AppGlobals.getContext());
                }
            }
        }
        return instance;
    }

    public void putString(String key, String value) {
        // apply() commits in memory at once and writes to disk in the background, reporting no
        // failure.
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }
}
