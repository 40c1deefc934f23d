/*
 * Writes debug-level lines to the Android system log; log and debug are the same call, and Java
 * reaches both as statics.
 */
package logging

import android.util.Log

/** Debug lines for the system log. */
class LogHelper {
    companion object Default {
        @JvmStatic
        fun log(tag: String, msg: String) {
            Log.d(tag, msg)
        }

        @JvmStatic
        fun debug(tag: String, msg: String) {
            Log.d(tag, msg)
        }
    }
}
