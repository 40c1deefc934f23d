// Stand-in for the open SDK's log class com.open.common.log.Logger (outside code, not served):
// writes to android.util.Log at or above the level set by setLogLevel (the SDK's native log file
// is not kept).
package com.open.common.log;

import android.util.Log;

public final class Logger {
    private static volatile int level = Log.DEBUG;

    private Logger() {}

    public static void setLogLevel(int logLevel, String logPath) {
        level = logLevel;
    }

    public static void d(String tag, String msg) {
        if (level <= Log.DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (level <= Log.ERROR) Log.e(tag, String.valueOf(msg));
    }
}
