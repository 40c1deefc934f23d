/*
 * Static logging facade whose methods all pass their arguments unchanged to one shared ILogger, so
 * call sites never hold a logger object.
 */
package com.android.dahua.dhplaycomponent.common.logger;

public class DHPlayerLog {
    /**
     * Created once when the class loads; nothing here replaces it, so every call reaches
     * LoggerImpl.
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
