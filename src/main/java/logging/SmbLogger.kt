/*
 * Implements Logger2 by sending each level to TraceLogger under the same level name. When the tag
 * is null or empty, TraceLogger is called with named arguments and no tag at all.
 */
package logging

import logger2.TraceLogger
import java.util.concurrent.Executors

class SmbLogger : Logger2 {
    companion object {
        private val TAG = "SMBTraceLogger"
        private val requestIdKeys = listOf("requestid", "mrequestid")
        
        private val executor = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "SMB-SdkLog").apply { isDaemon = true }
        }
    }
    
    override fun debug(tag: String?, content: String) {
        // The same check appears in every method: an empty string is treated like null rather than
        // passed on as a blank tag.
        if (tag.isNullOrEmpty()) {
            TraceLogger.debug(content = content)
        } else {
            TraceLogger.debug(tag, content)
        }
    }
    
    override fun error(tag: String?, content: String, e: Throwable?) {
        if (tag.isNullOrEmpty()) {
            // The throwable is passed through as given, even when it is null.
            TraceLogger.error(content = content, throwable = e)
        } else {
            TraceLogger.error(tag, content, e)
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
