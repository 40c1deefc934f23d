/*
 * Writes trace lines to the Android system log. A null or empty tag becomes TraceLogger, and null
 * content is written as empty text.
 */
package logger2

import android.util.Log

/** The trace log: each line goes to the system log under its tag. */
object TraceLogger {
    private const val DEFAULT_TAG = "TraceLogger"

    @JvmField
    val instance: TraceLogger = this

    private fun tagOf(tag: String?) = if (tag.isNullOrEmpty()) DEFAULT_TAG else tag

    @JvmOverloads
    fun debug(tag: String? = null, content: String?) {
        Log.d(tagOf(tag), content ?: "")
    }

    @JvmOverloads
    fun info(tag: String? = null, content: String?) {
        Log.i(tagOf(tag), content ?: "")
    }

    @JvmOverloads
    fun warn(tag: String? = null, content: String?) {
        Log.w(tagOf(tag), content ?: "")
    }

    /**
     * JvmOverloads gives Java error(tag, content) and error(content); a null throwable logs the
     * text alone.
     */
    @JvmOverloads
    fun error(tag: String? = null, content: String?, throwable: Throwable? = null) {
        Log.e(tagOf(tag), content ?: "", throwable)
    }
}
