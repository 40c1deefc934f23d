/*
 * Stores the error in the shared reference before counting down the latch, so a thread waiting on
 * the latch can read it.
 */
package com.ralrevel.add_device.data

import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

internal class SetErrorCallback(
    private val error: Ref.ObjectRef<Throwable?>,
    private val latch: CountDownLatch,
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // 处理错误
        error.element = p1
        latch.countDown()
    }
}
