/*
 * A logging facade that lazily creates a single shared instance and forwards each level call to an
 * SmbLogger. It also has a helper that logs a metadata map as one JSON line at info level.
 */
package logging

import com.galtedex.core.utils.GsonUtils

class SdkLogger private constructor() {
    companion object {
        @Volatile
        private var instance: SdkLogger? = null
        
        fun getInstance(): SdkLogger {
            // Double-checked locking: the volatile read skips the lock once the instance is set,
            // and the second check inside synchronized stops two threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: SdkLogger().also { instance = it }
            }
        }
    }
    
    /**
     * These entries are merged into every map passed to logWithMetadata.
     */
    private val commonMetadata = mutableMapOf<String, String>()
    private val logger: Logger2 = defaultLogger()
    
    private fun defaultLogger(): Logger2 {
        return SmbLogger()
    }
    
    fun debug(tag: String?, content: String) {
        logger.debug(tag, content)
    }
    
    fun error(tag: String? = null, content: String, e: Throwable? = null) {
        logger.error(tag, content, e)
    }
    
    fun info(tag: String?, content: String) {
        logger.info(tag, content)
    }
    
    fun warn(tag: String?, message: String) {
        logger.warn(tag, message)
    }
    
    fun logWithMetadata(tag: String?, metadata: MutableMap<String, String>) {
        // Common entries overwrite caller keys with the same name, and the caller's map is changed
        // in place before it is serialized.
        commonMetadata.forEach { (key, value) ->
            metadata[key] = value
        }
        logger.info(tag, GsonUtils.toJson(metadata))
    }
}
