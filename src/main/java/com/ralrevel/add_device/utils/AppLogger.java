/*
 * A static logging facade. Every message goes to TraceLogger under a tag prefixed with
 * "SMB_ADD_DEVICE-", and also to DebugLogger whenever DeviceAddEntry.instance reports that it is
 * enabled. The level used in each sink is set per method: logDebug writes an error to DebugLogger
 * and info to TraceLogger, logWarn writes info to both, and logVerbose writes warn to both. The
 * pair methods join key and value with "-" for TraceLogger but pass them to DebugLogger in
 * different ways.
 */
package com.ralrevel.add_device.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.ralrevel.add_device.DeviceAddEntry;

import debuglog.DebugLogger;
import logger2.TraceLogger;

public class AppLogger {
    private static String tagPrefix = "SMB_ADD_DEVICE-";
    private static String moduleTag = "";
    private static Gson gson = new Gson();

    public static void logInfo(String tag, String message) {
        if (DeviceAddEntry.instance.getEnabled()) {
            DebugLogger.debug(moduleTag, tag, message);
        }
        TraceLogger.INSTANCE.debug(tagPrefix + tag, message);
    }

    /**
     * DebugLogger gets key as its tag and value as its message, and tag is dropped there;
     * TraceLogger keeps tag and logs "key-value", for example "ssid-home".
     */
    public static void logInfoPair(String tag, String key, String value) {
        if (DeviceAddEntry.instance.getEnabled()) {
            DebugLogger.debug(moduleTag, key, value);
        }
        TraceLogger.INSTANCE.debug(tagPrefix + tag, key + "-" + value);
    }

    public static void logDebug(String tag, String message) {
        if (DeviceAddEntry.instance.getEnabled()) {
            DebugLogger.error(moduleTag, tag, message);
        }
        TraceLogger.INSTANCE.info(tagPrefix + tag, message);
    }

    /**
     * DebugLogger receives the stack trace as text appended after ":", while TraceLogger receives
     * the Throwable itself; logException behaves the same way.
     */
    public static void logErrorWithStack(String tag, String message, Throwable throwable) {
        if (DeviceAddEntry.instance.getEnabled()) {
            DebugLogger.error(moduleTag, tag, message + ":" + Log.getStackTraceString(throwable));
        }
        TraceLogger.INSTANCE.error(tagPrefix + tag, message, throwable);
    }

    public static void logError(String tag, String message) {
        if (DeviceAddEntry.instance.getEnabled()) {
            DebugLogger.error(moduleTag, tag, message);
        }
        TraceLogger.INSTANCE.error(tagPrefix + tag, message, null);
    }

    /**
     * Unlike the other pair methods, both sinks receive the joined "key-value" message under tag.
     */
    public static void logErrorPair(String tag, String key, String value) {
        logError(tag, key + "-" + value);
    }

    public static void logWarn(String tag, String message) {
        if (DeviceAddEntry.instance.getEnabled()) {
            DebugLogger.info(moduleTag, tag, message);
        }
        TraceLogger.INSTANCE.info(tagPrefix + tag, message);
    }

    /**
     * The DebugLogger tag is tag and key joined with no separator, so "Scan" and "ssid" give
     * "Scanssid".
     */
    public static void logWarnPair(String tag, String key, String value) {
        if (DeviceAddEntry.instance.getEnabled()) {
            DebugLogger.info(moduleTag, tag + "" + key, value);
        }

        TraceLogger.INSTANCE.info(tagPrefix + tag, key + "-" + value);
    }

    public static void logVerbose(String tag, String message) {
        if (DeviceAddEntry.instance.getEnabled()) {
            DebugLogger.warn(moduleTag, tag, message);
        }

        TraceLogger.INSTANCE.warn(tagPrefix + tag, message);
    }

    /**
     * Here the DebugLogger tag joins tag and key with "-", for example "Scan-ssid".
     */
    public static void logVerbosePair(String tag, String key, String value) {
        if (DeviceAddEntry.instance.getEnabled()) {
            DebugLogger.warn(moduleTag, tag + "-" + key, value);
        }
        TraceLogger.INSTANCE.warn(tagPrefix + tag, key + "-" + value);
    }

    public static void logException(String tag, String message, Throwable throwable) {
        if (DeviceAddEntry.instance.getEnabled()) {
            DebugLogger.error(moduleTag, tag, message + ":" + Log.getStackTraceString(throwable));
        }
        TraceLogger.INSTANCE.error(tagPrefix + tag, message, throwable);
    }
}
