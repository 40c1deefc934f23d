/*
 * Implements Logger2 by passing each message to TraceLogger at the same level. Whenever the tag is
 * null or empty it calls the form without a tag argument, so TraceLogger's default for the tag
 * applies.
 */
package app.log2

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import trace.TraceLogger

class SmbTraceLogger : Logger2 {


    companion object {
        private val TAG = "SMBTraceLogger"
        private val KEYWORDS =
            listOf("requestid", "mrequestid")
        /**
         * The executor runs tasks one at a time on a daemon thread named SMB-SdkLog, so it never
         * keeps the process alive.
         */
        val executor: ExecutorService = Executors.newSingleThreadExecutor { r ->
            Thread(r, "SMB-SdkLog").apply { isDaemon = true }
        }
    }

    override fun debug(tag: String?, content: String) {
        // isNullOrEmpty treats both null and an empty string as no tag.
        if (tag.isNullOrEmpty()) {
            TraceLogger.debug(content = content)
        } else {
            TraceLogger.debug(tag, content)
        }
    }

    override fun error(tag: String?, content: String, throwable: Throwable?) {
        if (tag.isNullOrEmpty()) {
            TraceLogger.error(content = content, throwable = throwable)
        } else {
            TraceLogger.error(tag, content, throwable)
        }
    }

    override fun info(tag: String?, content: String) {
        if (tag.isNullOrEmpty()) {
            TraceLogger.info(content = content)
        } else {
            TraceLogger.info(tag, content)
        }
    }

    override fun warn(tag: String?, content: String) {
        if (tag.isNullOrEmpty()) {
            TraceLogger.warn(content = content)
        } else {
            TraceLogger.warn(tag, content)
        }
    }
}
