/*
 * Static logging entry point that forwards every call to a single LoggerImpl. Untagged overloads
 * log under that implementation's fixed tag, while tagged ones pass the caller's tag through.
 * setLogEnable and isLogEnable act on the underlying logger's level rather than a flag kept here.
 */
package com.android.dhsdk.play.common.logger;

public class DHPlayerLog {
    /**
     * Created once at class load and private with no setter. Every caller in the process shares
     * this instance.
     */
    private static ILogger logger = new LoggerImpl();

    public static void debug(String message) {
        logger.debug(message);
    }

    public static void error(String message) {
        logger.error(message);
    }

    public static void info(String message) {
        logger.info(message);
    }

    public static boolean isLogEnable() {
        return logger.isLogEnable();
    }

    /**
     * Changes the level of the shared backing logger, so it affects all logging through it, not
     * just this class.
     */
    public static void setLogEnable(boolean enable) {
        logger.setLogEnable(enable);
    }

    public static void warn(String message) {
        logger.warn(message);
    }

    public static void debug(String tag, String message) {
        logger.debug(tag, message);
    }

    public static void error(String tag, String message) {
        logger.error(tag, message);
    }

    public static void info(String tag, String message) {
        logger.info(tag, message);
    }

    public static void warn(String tag, String message) {
        logger.warn(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        logger.error(tag, message, throwable);
    }

    public static void error(String message, Throwable throwable) {
        logger.error(message, throwable);
    }
}
