package com.melrarix.dhtracelogger;

import android.util.Log;

/**
 * Log levels of the trace logger, in rising order. level() is the android.util.Log priority that
 * the console output uses and that the filtering compares.
 */
public enum NorveBexLoggerLevel {
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR);

    private final int level;

    NorveBexLoggerLevel(int level) {
        this.level = level;
    }

    public int level() {
        return level;
    }
}
