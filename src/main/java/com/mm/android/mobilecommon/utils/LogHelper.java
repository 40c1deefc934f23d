package com.mm.android.mobilecommon.utils;

import android.util.Log;

/**
 * The log helper of this module under its own name: the logging itself is the common
 * LogHelper's.
 */
public class LogHelper extends com.mm.android.care.common.utils.LogHelper {

    /** The current call stack as text, for logging where a call came from. */
    public static String getStackTrace() {
        return Log.getStackTraceString(new Throwable());
    }
}
