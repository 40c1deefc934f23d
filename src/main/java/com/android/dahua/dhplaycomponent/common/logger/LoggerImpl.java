/*
 * Implements ILogger on top of NorveBexLogger.INSTANCE. The overloads without a tag supply the
 * fixed TAG, and the tagged overloads pass the caller's tag through. The error overloads without a
 * throwable pass null in its place.
 */
package com.android.dahua.dhplaycomponent.common.logger;

import logger2.NorveBexLogger;

/**
 * Forwards every call to NorveBexLogger.INSTANCE. Nothing is filtered or buffered here.
 */
public class LoggerImpl implements ILogger {
    /**
     * The tag used by every overload that takes none; for example, debug("x") logs "x" under
     * DHPlayerSDK.
     */
    public static final String TAG = "DHPlayerSDK";

    public LoggerImpl() {
    }

    @Override
    public void debug(String message) {
        NorveBexLogger.INSTANCE.debug(TAG, message);
    }

    @Override
    public void error(String message) {
        // Passes null as the throwable because this overload receives none.
        NorveBexLogger.INSTANCE.error(TAG, message, null);
    }

    @Override
    public void info(String message) {
        NorveBexLogger.INSTANCE.info(TAG, message);
    }

    @Override
    public void warn(String message) {
        NorveBexLogger.INSTANCE.warn(TAG, message);
    }

    @Override
    public void debug(String tag, String message) {
        NorveBexLogger.INSTANCE.debug(tag, message);
    }

    @Override
    public void error(String tag, String message) {
        NorveBexLogger.INSTANCE.error(tag, message, null);
    }

    @Override
    public void info(String tag, String message) {
        NorveBexLogger.INSTANCE.info(tag, message);
    }

    @Override
    public void warn(String tag, String message) {
        NorveBexLogger.INSTANCE.warn(tag, message);
    }

    @Override
    public void error(String tag, String message, Throwable throwable) {
        NorveBexLogger.INSTANCE.error(tag, message, throwable);
    }

    @Override
    public void error(String message, Throwable throwable) {
        // Same as the tagged three-argument error call, but under TAG.
        NorveBexLogger.INSTANCE.error(TAG, message, throwable);
    }
}
