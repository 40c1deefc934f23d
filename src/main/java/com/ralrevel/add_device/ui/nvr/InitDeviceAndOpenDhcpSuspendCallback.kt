/*
 * Turns the runner's two-flag callback into a suspended coroutine that resumes with the init
 * result only.
 */
package com.ralrevel.add_device.ui.nvr

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 将回调式结果桥接到 [kotlinx.coroutines.suspendCancellableCoroutine]。
 */
internal class InitDeviceAndOpenDhcpSuspendCallback(
    private val continuation: CancellableContinuation<Boolean>
) : (Boolean, Boolean) -> Unit {
    override fun invoke(initSuccess: Boolean, dhcpSuccess: Boolean) {
        // Resuming a finished or cancelled continuation would throw, so later calls are ignored.
        if (!continuation.isCompleted) {
            continuation.resume(initSuccess)
        }
    }
}
