/*
 * Joins the parts after a tag into one message and writes it to the Android system log at the
 * call's level, with a shared prefix on the tag. The many names lead to debug, info or error, and
 * setDebug and setTag change static state that every later call reads.
 */
package logging;

import android.util.Log;

/**
 * The app's log front: every call takes a tag and then the parts of its message (texts, values or
 * a Throwable, whose stack trace is appended). Debug lines are written only while debug is on.
 */
public class AppLogger {
    /**
     * On by default, so debug lines are written until setDebug(false).
     */
    private static boolean debug = true;
    private static String tagPrefix = "";

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void setTag(String tag) {
        // setTag("App") makes tag "Net" log as "App-Net"; null or empty removes the prefix.
        tagPrefix = tag == null || tag.isEmpty() ? "" : tag + "-";
    }

    public static void d(String tag, Object... parts) {
        debug(tag, parts);
    }

    public static void debug(String tag, Object... parts) {
        // Only the debug path checks the switch; info, warn and error are always written.
        if (debug) write(Log.DEBUG, tag, parts);
    }

    public static void log(String tag, Object... parts) {
        debug(tag, parts);
    }

    public static void logWithTag(String tag, Object... parts) {
        debug(tag, parts);
    }

    public static void logMessage(Object... parts) {
        // Uses the fixed tag "AppLogger", which still gets the prefix.
        debug("AppLogger", parts);
    }

    public static void info(String tag, Object... parts) {
        write(Log.INFO, tag, parts);
    }

    public static void warn(String tag, Object... parts) {
        write(Log.WARN, tag, parts);
    }

    public static void error(String tag, Object... parts) {
        write(Log.ERROR, tag, parts);
    }

    public static void logError(String tag, Object... parts) {
        error(tag, parts);
    }

    public static void logThrowable(String tag, Object... parts) {
        error(tag, parts);
    }

    public static void reportError(String tag, Object... parts) {
        error(tag, parts);
    }

    public static void e(String tag, Object... parts) {
        error(tag, parts);
    }

    public static void logDebug(String tag, Object... parts) {
        debug(tag, parts);
    }

    public static void logInfo(String tag, Object... parts) {
        info(tag, parts);
    }

    public static void print(String tag, Object... parts) {
        info(tag, parts);
    }

    public static void exception(String tag, Object... parts) {
        error(tag, parts);
    }

    public static void exceptionMessage(String tag, Object... parts) {
        error(tag, parts);
    }

    private static void write(int priority, String tag, Object... parts) {
        StringBuilder message = new StringBuilder();
        // A null parts array gives an empty message.
        if (parts != null) {
            for (Object part : parts) {
                // Parts are joined by single spaces: "id", 5, null gives "id 5 null", since
                // String.valueOf turns null into "null".
                if (message.length() > 0) message.append(' ');
                message.append(part instanceof Throwable ? Log.getStackTraceString((Throwable) part) : String.valueOf(part));
            }
        }
        Log.println(priority, tagPrefix + tag, message.toString());
    }
}
