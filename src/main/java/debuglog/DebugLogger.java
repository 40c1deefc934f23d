package debuglog;

import android.util.Log;

/**
 * Debug log of a module: each line goes to the Android log under the module's tag followed by the
 * caller's tag.
 */
public final class DebugLogger {

    private DebugLogger() {
    }

    public static void debug(String module, String tag, String message) {
        Log.d(module + tag, message);
    }

    public static void info(String module, String tag, String message) {
        Log.i(module + tag, message);
    }

    public static void warn(String module, String tag, String message) {
        Log.w(module + tag, message);
    }

    public static void error(String module, String tag, String message) {
        Log.e(module + tag, message);
    }
}
