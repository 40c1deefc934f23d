/*
 * Short logging wrappers around LogHelper. The one-argument forms use a fixed default tag, the
 * two-argument forms take a tag, and all of them pass a null tracker. logPage splits long text
 * into pieces before logging it.
 */
package com.mm.android.care.common.utils;

public class LogUtil {
    public static final String LOG_NET_SDK_FILE_NAME_SUFFIX = "sdk.log";
    private static final String LOG_FILE_NAME = "/DMSS/Logs/";

    private static final String DEBUG_TAG = "Morven android native";

    /**
     * 详细级别的Log
     */
    public static void v(final String object) {
        LogHelper.v(DEBUG_TAG, object, null);
    }

    /**
     * Info级别的Log
     */
    public static void i(final String object) {
        LogHelper.i(DEBUG_TAG, object, null);
    }

    /**
     * Debug级别的Log
     */
    public static void d(final String object) {
        LogHelper.d(DEBUG_TAG, object, null);
    }

    /**
     * 错误级别的Log
     */
    public static void e(final String object) {
        LogHelper.e(DEBUG_TAG, object, null);
    }

    /**
     * 警告级别的Log
     */
    public static void w(final String object) {
        LogHelper.w(DEBUG_TAG, object, null);
    }

    /**
     * Does nothing if tag or page is null or empty. Otherwise logs at error level in slices of
     * 3072 characters, e.g. 7000 characters go out as 3072, 3072 and 856.
     */
    public static void logPage(String tag, String page) {
        if (tag == null || tag.length() == 0 || page == null || page.length() == 0)
            return;

        // 按3072字符分段输出
        int maxLength = 3072;
        String sub;
        while (page.length() > maxLength) {
            sub = page.substring(0, maxLength);
            page = page.substring(maxLength);
            LogUtil.e(tag, sub);
        }
        LogUtil.e(tag, page);
    }

    /**
     * 详细级别的Log
     */
    public static void v(String tag, final String object) {
        // Only v reaches LogHelper's flags, tag filter and log file; the other levels here go
        // straight to TraceLogger.
        LogHelper.v(tag, object, null);
    }

    /**
     * Info级别的Log
     */
    public static void i(String tag, final String object) {
        LogHelper.i(tag, object, null);
    }

    /**
     * Debug级别的Log
     */
    public static void d(String tag, final String object) {
        LogHelper.d(tag, object, null);
    }

    /**
     * 错误级别的Log
     */
    public static void e(String tag, final String object) {
        LogHelper.e(tag, object, null);
    }

    /**
     * 警告级别的Log
     */
    public static void w(String tag, final String object) {
        LogHelper.w(tag, object, null);
    }
}
