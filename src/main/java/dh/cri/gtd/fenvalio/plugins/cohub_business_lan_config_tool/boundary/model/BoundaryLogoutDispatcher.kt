/*
 * Provides one shared coroutine scope for logout work on Dispatchers.Default. The SupervisorJob
 * keeps one failed child from cancelling the others, and the handler logs uncaught exceptions.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object BoundaryLogoutDispatcher {

    private const val TAG = "Boundary.BoundaryLogoutDispatcher"

    val appScope = CoroutineScope(
        Dispatchers.Default +
            SupervisorJob() +
            CoroutineName("boundary_logout") +
            CoroutineExceptionHandler { _, e -> Log.e(TAG, "logout 协程异常", e) }
    )
}
