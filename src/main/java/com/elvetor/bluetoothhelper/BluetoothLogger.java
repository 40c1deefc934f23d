/*
 * Logging sink for the Bluetooth helper code, with a Logcat-backed default.
 */
package com.elvetor.bluetoothhelper;

public interface BluetoothLogger {
    void logDebug(String tag, String message);
    void logError(String tag, String message);

    /** The device session's trace lines, logged as debug. */
    default void log(String tag, String message) {
        logDebug(tag, message);
    }

    /**
     * Default held by BluetoothHelper.logger until setUp receives another.
     */
    class LogcatLogger implements BluetoothLogger {
        @Override
        public void logDebug(String tag, String message) {
            android.util.Log.d(tag, message);
        }

        @Override
        public void logError(String tag, String message) {
            android.util.Log.e(tag, message);
        }
    }
}
