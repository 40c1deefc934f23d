package convert

import logger.LogConfig
import logger.Logger2

internal object LogUtils {

    /**
     * Runs once, on first use of LogUtils, so the logger is configured before the first message.
     */
    init {
        Logger2.init(
            LogConfig.LogConfigBuilder().logLevel(Int.MAX_VALUE)
                .tag("CO_HUB_LOG")
                .enableThreadInfo()
                .enableStackTrace(2)
                .enableBorder().build()
        )
    }

    fun logMessage(message: String) {
        Logger2.log(message)
    }
}
