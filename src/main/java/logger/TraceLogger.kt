/*
 * Writes trace lines to the Android system log. A null or empty tag becomes TraceLogger, and a
 * null message is written as empty text. d and log are other names for debug.
 */
package logger

import android.util.Log

/** The trace log: each line goes to the system log under its tag. */
object TraceLogger {
    private const val DEFAULT_TAG = "TraceLogger"

    @JvmField
    val instance: TraceLogger = this

    private fun tagOf(tag: String?) = if (tag.isNullOrEmpty()) DEFAULT_TAG else tag

    /**
     * JvmOverloads gives Java a debug(msg) form, since the defaulted tag is dropped.
     */
    @JvmOverloads
    fun debug(tag: String? = null, msg: String?) {
        Log.d(tagOf(tag), msg ?: "")
    }

    @JvmOverloads
    fun d(tag: String? = null, msg: String?) = debug(tag, msg)

    @JvmOverloads
    fun log(tag: String? = null, msg: String?) = debug(tag, msg)

    @JvmOverloads
    fun info(tag: String? = null, msg: String?) {
        Log.i(tagOf(tag), msg ?: "")
    }

    @JvmOverloads
    fun warn(tag: String? = null, msg: String?) {
        Log.w(tagOf(tag), msg ?: "")
    }

    @JvmOverloads
    fun error(tag: String? = null, msg: String?, throwable: Throwable? = null) {
        Log.e(tagOf(tag), msg ?: "", throwable)
    }
}
