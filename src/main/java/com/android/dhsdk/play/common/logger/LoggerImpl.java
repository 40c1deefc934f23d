/*
 * Adapts the ILogger interface onto the process-wide NorveBexLogger.INSTANCE. Untagged calls log
 * under the fixed "DHPlayerSDK" tag, while tagged calls pass their tag through unchanged.
 * Two-argument error calls pass a null throwable, and the three-argument forms forward the
 * caller's throwable. The enabled switch is mapped onto logger levels, DEBUG for on and ERROR for
 * off, rather than stored locally.
 */
package com.android.dhsdk.play.common.logger;

import com.melrarix.dhtracelogger.NorveBexLoggerLevel;

import logger2.NorveBexLogger;

public class LoggerImpl implements ILogger {
    /**
     * Equals the literal the untagged methods pass; they write the string directly instead of
     * using this constant, so a change here does not reach them.
     */
    public static final String TAG = "DHPlayerSDK";

    public LoggerImpl() {
    }

    @Override
    public void debug(String message) {
        NorveBexLogger.INSTANCE.debug("DHPlayerSDK", message);
    }

    @Override
    public void error(String message) {
        // The backing error call takes a throwable, so the throwable-free overloads pass null.
        NorveBexLogger.INSTANCE.error("DHPlayerSDK", message, null);
    }

    @Override
    public void info(String message) {
        NorveBexLogger.INSTANCE.info("DHPlayerSDK", message);
    }

    @Override
    public boolean isLogEnable() {
        NorveBexLogger traceLogger = NorveBexLogger.INSTANCE;
        // This reports enabled only when the level is exactly DEBUG. Any other level set directly
        // on NorveBexLogger reads as disabled.
        return traceLogger.getLevel() == NorveBexLoggerLevel.DEBUG ?  true :  false;
    }

    @Override
    public void setLogEnable(boolean enable) {
        NorveBexLogger traceLogger;
        // Disabling sets ERROR and enabling sets DEBUG on the shared INSTANCE, which affects every
        // user of NorveBexLogger in the process.
        if (!enable) {
            traceLogger = NorveBexLogger.INSTANCE;
            traceLogger.setLevel(NorveBexLoggerLevel.ERROR);
        } else {
            traceLogger = NorveBexLogger.INSTANCE;
            traceLogger.setLevel(NorveBexLoggerLevel.DEBUG);
        }

    }

    @Override
    public void warn(String message) {
        NorveBexLogger.INSTANCE.warn("DHPlayerSDK", message);
    }

    @Override
    public void debug(String tag, String message) {
        // Unlike the untagged overloads, the caller's tag goes through unchanged, so these lines
        // are not grouped under the SDK tag.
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
        // Same as the tagged three-argument form, but fixed to the SDK tag.
        NorveBexLogger.INSTANCE.error("DHPlayerSDK", message, throwable);
    }
}
