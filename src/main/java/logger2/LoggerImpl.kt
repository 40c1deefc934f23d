/*
 * Sends each log call to every registered adapter whose isLoggable accepts the level. Before that
 * it appends any throwable's stack trace and splits text over 30,000 characters into pieces. A tag
 * set with withTag is held per thread and consumed by the next logging call on that thread, so
 * withTag(tag).info(msg) must be chained on one thread. getAdapter returns the first adapter whose
 * flag matches.
 */
package logger2

import android.text.TextUtils
import com.melrarix.dhtracelogger.NorveBexLoggerLevel
import com.melrarix.dhtracelogger.utils.LoggerUtils

class LoggerImpl : Logger2 {
    /**
     * Holds at most one pending tag per thread; takeTag clears it, so it never carries into a
     * later call.
     */
    private val tagHolder = ThreadLocal<String>()
    private val adapters = ArrayList<LogAdapter>()

    private fun takeTag(): String? {
        val tag = tagHolder.get()
        if (tag != null) {
            tagHolder.remove()
            return tag
        }
        return null
    }

    override fun addAdapter(adapter: LogAdapter) {
        adapters.add(adapter)
    }

    /**
     * Synchronized, so calls from different threads reach the adapters one at a time and their
     * pieces don't interleave.
     */
    @Synchronized
    fun log(
        level: NorveBexLoggerLevel,
        tag: String?,
        format: String?,
        throwable: Throwable?
    ) {
        var format = format
        // With both a message and a throwable, the trace follows the message on a new line; with
        // only a throwable, the trace is the whole text.
        if (throwable != null && format != null) {
            format += "\n" + LoggerUtils.getStackTraceString(throwable)
        }
        if (throwable != null && format == null) {
            format = LoggerUtils.getStackTraceString(throwable)
        }
        for (messageAdapter in adapters) {
            if (messageAdapter.isLoggable(level, tag) && format != null) {
                val temp = arrayListOf<String>()
                splitInto(format, temp)
                for (message in temp) {
                    messageAdapter.log(level, tag, message)
                }
            }
        }
    }

    override fun info(message: String) {
        log(NorveBexLoggerLevel.INFO, takeTag(), message, null)
    }

    override fun withTag(tag: String): Logger2 {
        // An empty tag is not stored, so the next call gets null and the adapter uses its own tag.
        if (!TextUtils.isEmpty(tag)) {
            tagHolder.set(tag)
        }
        return this
    }

    override fun error(message: String, throwable: Throwable?) {
        log(NorveBexLoggerLevel.ERROR, takeTag(), message, throwable)
    }

    /**
     * Passes the folder of each FileLogAdapter to LoggerUtils.deleteDir; other adapters are
     * skipped.
     */
    override fun flush() {
        for (adapter in adapters) {
            if (adapter is FileLogAdapter) {
                LoggerUtils.deleteDir(adapter.folder)
            }
        }
    }

    override fun warn(message: String) {
        log(NorveBexLoggerLevel.WARN, takeTag(), message, null)
    }

    override fun debug(message: String) {
        log(NorveBexLoggerLevel.DEBUG, takeTag(), message, null)
    }

    override fun getAdapter(flag: String): LogAdapter? {
        for (adapter in adapters) {
            if (adapter.getFlag() == flag) {
                return adapter
            }
        }
        return null
    }

    // 超长日志按 30000 字符分段
    private fun splitInto(text: String, list: ArrayList<String>) {
        // For example, 65,000 characters become pieces of 30,000, 30,000 and 5,000; exactly 30,000
        // characters stay whole.
        if (text.length > 30 * 1000) {
            for (i in text.indices step (30 * 1000)) {
                list.add(text.substring(i, minOf(i + (30 * 1000), text.length)))
            }
        } else {
            list.add(text)
        }
    }
}
