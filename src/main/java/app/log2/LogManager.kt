/*
 * Provides one lazily created, process-wide logging facade that routes debug, info, warn and error
 * calls to a SmbTraceLogger. infoWithMetadata merges the held metadata map into the caller's map
 * and logs the result as JSON.
 */
package app.log2

import com.galtedex.core.utils.GsonUtils

class LogManager private constructor() {
    private val metadata: MutableMap<String, String> = LinkedHashMap<String, String>()

    private val logger: Logger2 = createLogger()

    fun debug(tag: String?, content: String) {
        logger.debug(tag, content)
    }

    fun error(tag: String? = null, content: String, throwable: Throwable? = null) {
        logger.error(tag, content, throwable)
    }

    fun info(tag: String?, content: String) {
        logger.info(tag, content)
    }

    fun infoWithMetadata(tag: String?, metadata: MutableMap<String, String>) {
        // The caller's map is modified in place, and on duplicate keys the held metadata values
        // replace the caller's.
        metadata.putAll(this.metadata)
        logger.info(tag, GsonUtils.toJson(metadata))
    }

    fun warn(tag: String?, message: String) {
        logger.warn(tag, message)
    }

    private fun createLogger(): Logger2 {
        return SmbTraceLogger()
    }

    companion object {
        @Volatile
        private var instance: LogManager? = null

        fun getInstance(): LogManager {
            // The second null check inside the lock keeps two threads from each creating an
            // instance.
            return instance ?: synchronized(this) {
                instance ?: LogManager().also { instance = it }
            }
        }
    }
}
