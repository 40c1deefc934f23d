/*
 * Holds one process-wide coroutine scope for logout work, returned by getScope(). It runs on the
 * IO dispatcher under a SupervisorJob with no parent, so one failing child cancels neither its
 * siblings nor the scope. Uncaught exceptions from coroutines launched in it are passed to the
 * handler, which logs them.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.vm

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import app.json.OsdLog

/**
 * desc   : 用来对于所有的登出操作的协程域
 */
object LogoutScope {
    private val scope: CoroutineScope = CoroutineScope(
        Dispatchers.IO +
                SupervisorJob(null) +
                CoroutineName("logout") +
                object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
                    override fun handleException(context: CoroutineContext, exception: Throwable) {
                        OsdLog.errorWithException("LogoutDispatcher", "logout 协程异常", exception)
                    }
                }
    )
    fun getScope() = scope
}
