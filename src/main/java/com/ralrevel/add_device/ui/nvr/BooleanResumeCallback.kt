/*
 * Adapts the two-Boolean init/DHCP callback to resume a suspended coroutine with just the init
 * result.
 */
package com.ralrevel.add_device.ui.nvr

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * 简单的 Boolean 回调实现，以初始化结果恢复挂起的初始化/DHCP 流程。
 */
internal class BooleanResumeCallback(
    private val continuation: CancellableContinuation<Boolean>
) : (Boolean, Boolean) -> Unit {
    override fun invoke(initSuccess: Boolean, dhcpSuccess: Boolean) {
        // Prevents resuming twice if invoked again or after cancellation.
        if (!continuation.isCompleted) {
            continuation.resume(initSuccess)
        }
    }
}
