package com.mm.android.mobilecommon.utils;

/**
 * The log helper of this module under its own name: the logging itself is the common
 * LogUtil's.
 */
public class LogUtil extends com.mm.android.care.common.utils.LogUtil {
    /** The last time mark (ms) that a timing log measures from. */
    public static long currentTime;
}
