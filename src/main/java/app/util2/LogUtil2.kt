/*
 * Configures Logger2 once, when LogUtil2 is first accessed, and then forwards messages to it.
 */
package app.util2

import app.log.LogConfig
import app.log.Logger2

object LogUtil2 {
    init {
        val config: LogConfig =
            LogConfig.LogConfigBuilder()
                .setMaxSize(Int.MAX_VALUE)
                .setTag("CO_HUB_LOG")
                .enableConsole()
                .setLevel(2)
                .enableFileOutput()
                .build()
        // Because this runs in the object's init, any call to log comes after configuration.
        Logger2.configure(config)
    }

    fun log(message: String) {
        Logger2.log(message)
    }
}
