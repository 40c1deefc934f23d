/*
 * Resumes the nearby client if one exists, and logs any exception under the scope's tag instead of
 * rethrowing it.
 */
package com.ralrevel.add_device.link

import com.ralrevel.add_device.utils.logError
import kotlinx.coroutines.CoroutineScope
import logging.logTag

internal suspend fun DeviceAddStateMachine.linkClientOnResume(scope: CoroutineScope) {
    try {
        getNearbyClientFor()?.onResume()
    }catch (e: Exception) {
        logError(scope.logTag(), "linkClient_onResume", e)
    }
}
