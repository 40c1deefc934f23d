// Stand-in for the open SDK's logger com.lorreno.opensdk.api.utils.BaseLogger (outside code, not
// served): writes to the Android log at or above the set level.
package com.lorreno.opensdk.api.utils;

import android.util.Log;

public class BaseLogger {
    public enum LOGLEVEL { VERBOSE, DEBUG, INFO, WARN, ERROR }

    private static final String TAG = "OpenSDK";
    private static LOGLEVEL level = LOGLEVEL.INFO;

    public static void setLogLevel(LOGLEVEL logLevel) {
        level = logLevel;
    }

    public static void d(String msg) {
        if (level.compareTo(LOGLEVEL.DEBUG) <= 0) Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (level.compareTo(LOGLEVEL.INFO) <= 0) Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        if (level.compareTo(LOGLEVEL.WARN) <= 0) Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
