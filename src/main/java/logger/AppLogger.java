package logger;

import debuglog.DebugLogger;

/**
 * The app's debug log of a module: each entry goes to the debug console under the module's tag.
 */
public class AppLogger {
    /** A debug entry under the tag alone, with no module. */
    public static void log(String tag, String message) {
        DebugLogger.debug("", tag, message);
    }

    /** An error entry of the given kind for a caught throwable, with its stack trace. */
    public static void exception(String type, String tag, Throwable throwable) {
        DebugLogger.error(type, tag, android.util.Log.getStackTraceString(throwable));
    }

    public static void debug(String module, String tag, String message) {
        DebugLogger.debug(module, tag, message);
    }

    public static void info(String module, String tag, String message) {
        DebugLogger.info(module, tag, message);
    }

    public static void warn(String module, String tag, String message) {
        DebugLogger.warn(module, tag, message);
    }

    public static void error(String module, String tag, String message) {
        DebugLogger.error(module, tag, message);
    }
}
