package support;

import logger2.NorveBexLogger;

/** The micro-app web views' log, under the tag MicroWeb. */
public class DefenceHelper {
    private static final String TAG = "MicroWeb";

    public static void log(String message) {
        NorveBexLogger.INSTANCE.debug(TAG, message);
    }

    public static void logError(String message, Throwable error) {
        NorveBexLogger.INSTANCE.error(TAG, message, error);
    }
}
