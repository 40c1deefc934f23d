/*
 * Routes device-adding log calls from many short overloads into a few core methods, each of which
 * formats the title, subtitle and cause separately for each sink. The overloads at the end only
 * delegate, so changing a core method changes every caller that reaches it. For example, warn with
 * a throwable ends in logWarning, while error with a throwable ends in logError.
 */
package com.ralrevel.add_device.utils;

import android.util.Log;

import com.google.gson.Gson;

import com.ralrevel.add_device.DeviceAddEntry;

import logger.AppLogger;

import logger.TraceLogger;

/**
 * Static log helpers that write each entry to two sinks. AppLogger is used only once
 * DeviceAddEntry is enabled, and TraceLogger is always used. The levels do not follow the
 * method names, and each method pairs them as shown.
 */
public class DeviceLog {
    /**
     * TraceLogger entries get this prefix joined to the title, so each title gets its own trace
     * tag, while AppLogger always uses TAG.
     */
    private static String TAG_PREFIX = "SMB_ADD_DEVICE-";
    private static String TAG = "SMB_ADD_DEVICE";
    private static Gson gson = new Gson();

    public DeviceLog() {
    }

    public static void logInfo(String title, String content) {
        if (DeviceAddEntry.instance.getEnabled()) {
            AppLogger.debug(TAG, title, content);
        }

        TraceLogger.instance.debug(TAG_PREFIX + title, content);
    }

    /**
     * With title "Scan", subTitle "BLE" and content "found", AppLogger gets title "Scan-BLE" and
     * content "found", while TraceLogger gets tag "SMB_ADD_DEVICE-Scan" and content "BLE-found".
     */
    public static void logInfoDetail(String title, String subTitle, String content) {
        if (DeviceAddEntry.instance.getEnabled()) {
            AppLogger.debug(TAG, title + "-" + subTitle, content);
        }

        TraceLogger.instance.debug(TAG_PREFIX + title, subTitle + "-" + content);
    }

    public static void logWarning(String title, String content) {
        if (DeviceAddEntry.instance.getEnabled()) {
            AppLogger.error(TAG, title, content);
        }

        TraceLogger.instance.info(TAG_PREFIX + title, content);
    }

    /**
     * AppLogger gets the stack trace as text after a colon, while TraceLogger gets the throwable
     * itself; for a null throwable Log.getStackTraceString returns an empty string, so the content
     * ends in a bare colon.
     */
    public static void logError(String title, String content, Throwable throwable) {
        if (DeviceAddEntry.instance.getEnabled()) {
            AppLogger.error(TAG, title, content + ":" + Log.getStackTraceString(throwable));
        }

        TraceLogger.instance.error(TAG_PREFIX + title, content, throwable);
    }

    public static void logDebug(String title, String content) {
        if (DeviceAddEntry.instance.getEnabled()) {
            AppLogger.info(TAG, title, content);
        }

        TraceLogger.instance.info(TAG_PREFIX + title, content);
    }

    public static void logDebugDetail(String title, String subTitle, String content) {
        if (DeviceAddEntry.instance.getEnabled()) {
            AppLogger.info(TAG, title + "-" + subTitle, content);
        }

        TraceLogger.instance.info(TAG_PREFIX + title, subTitle + "-" + content);
    }

    public static void logTrace(String title, String content) {
        if (DeviceAddEntry.instance.getEnabled()) {
            AppLogger.warn(TAG, title, content);
        }

        TraceLogger.instance.warn(TAG_PREFIX + title, content);
    }

    public static void logTraceDetail(String title, String subTitle, String content) {
        if (DeviceAddEntry.instance.getEnabled()) {
            AppLogger.warn(TAG, title + "-" + subTitle, content);
        }

        TraceLogger.instance.warn(TAG_PREFIX + title, subTitle + "-" + content);
    }

    /**
     * Logs exactly as logError does, with the same levels and formatting.
     */
    public static void logFailure(String title, String content, Throwable throwable) {
        if (DeviceAddEntry.instance.getEnabled()) {
            AppLogger.error(TAG, title, content + ":" + Log.getStackTraceString(throwable));
        }

        TraceLogger.instance.error(TAG_PREFIX + title, content, throwable);
    }
    public static void info(String title, String content) {
        logInfo(title, content);
    }

    public static void info(String title, String subTitle, String content) {
        logInfoDetail(title, subTitle, content);
    }

    public static void debug(String title, String content) {
        logDebug(title, content);
    }

    /**
     * Passes no cause, so both sinks log at error level without a stack trace.
     */
    public static void e(String title, String content) {
        logError(title, content, null);
    }

    public static void warn(String title, String content) {
        logWarning(title, content);
    }

    public static void warn(String title, String content, Throwable throwable) {
        warnWithCause(title, content, throwable);
    }

    /**
     * The stack trace is folded into the content text, so TraceLogger receives it as part of the
     * message rather than as a throwable.
     */
    public static void warnWithCause(String title, String content, Throwable throwable) {
        logWarning(title, content + ":" + Log.getStackTraceString(throwable));
    }

    public static void error(String title, String content) {
        logError(title, content, null);
    }

    public static void error(String title, String content, Throwable throwable) {
        logError(title, content, throwable);
    }

    public static void errorWithCause(String title, String content, Throwable throwable) {
        logError(title, content, throwable);
    }
}
