package logging.trace;

import android.util.Log;

/**
 * Trace log of the app: the common LogHelper hands its i/d/e/w lines on to it, and it writes them
 * to the system log.
 */
public class TraceLogger {

    public static void info(String tag, String content) {
        Log.i(tag, String.valueOf(content));
    }

    public static void debug(String tag, String content) {
        Log.d(tag, String.valueOf(content));
    }

    public static void warn(String tag, String content) {
        Log.w(tag, String.valueOf(content));
    }

    public static void error(String tag, String content, Throwable e) {
        Log.e(tag, String.valueOf(content), e);
    }
}
