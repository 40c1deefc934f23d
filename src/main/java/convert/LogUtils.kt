/*
 * Wraps XLog debug logging; the object's init configures XLog once, on first access, before
 * logMessage runs.
 */
package convert

import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.XLog

internal object LogUtils {

    init {
        // Messages carry the fixed tag, thread info, two stack-trace frames and a border.
        XLog.init(
            LogConfiguration.Builder().logLevel(Int.MAX_VALUE)
                .tag("CO_HUB_LOG")
                .enableThreadInfo()
                .enableStackTrace(2)
                .enableBorder().build()
        )
    }

    fun logMessage(message: String) {
        XLog.d(message)
    }
}
