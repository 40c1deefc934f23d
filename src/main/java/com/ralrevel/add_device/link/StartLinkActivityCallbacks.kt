/*
 * Forwards the link screen's resume and pause to the machine's nearbyClient, doing nothing when
 * the client is null and logging rather than rethrowing any Exception it throws.
 */
package com.ralrevel.add_device.link

import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName
import kotlinx.coroutines.CoroutineScope

/**
 * 页面恢复时通知连接客户端
 */
suspend fun CoroutineScope.onStartLinkActivityResumed(machine: DeviceAddStateMachine) {
    try {
        machine.nearbyClient?.onResume()
    } catch (e: Exception) {
        AppLogger.logErrorWithStack(
            getClassSimpleName(),
            "linkClient_onResume",
            e
        )
    }
}

/**
 * 页面暂停时通知连接客户端
 */
suspend fun CoroutineScope.onStartLinkActivityPaused(machine: DeviceAddStateMachine) {
    // Pause is passed on as onStop, not as a pause call.
    try {
        machine.nearbyClient?.onStop()
    } catch (e: Exception) {
        AppLogger.logErrorWithStack(
            getClassSimpleName(),
            "linkClient_onStop",
            e
        )
    }
}
