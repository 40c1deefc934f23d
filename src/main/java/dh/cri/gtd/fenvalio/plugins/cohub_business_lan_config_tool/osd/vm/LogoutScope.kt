package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.vm

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.o2_2
import kotlinx.coroutines.x0_2
import app.json.OsdLog

/**
 * desc   : 用来对于所有的登出操作的协程域
 */
object LogoutScope {
    /**
     * Held by a singleton for the life of the process, so logout work is not tied to any screen's
     * lifetime.
     */
    private val scope: CoroutineScope = CoroutineScope(
        x0_2.b() +
                o2_2.b(null) +
                CoroutineName("logout") +
                object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
                    // Uncaught failures in logout coroutines are only logged here.
                    override fun handleException(context: CoroutineContext, exception: Throwable) {
                        OsdLog.error("LogoutDispatcher", "logout 协程异常", exception)
                    }
                }
    )
    fun getScope() = scope
}
