/*
 * Stores the result, which may be null, in the shared reference, then counts down the latch so a
 * waiting thread can read it.
 */
package com.ralrevel.add_device.data

import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

internal class SetResultCallback(
    private val result: Ref.ObjectRef<String?>,
    private val latch: CountDownLatch,
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        // 处理结果
        result.element = p1
        latch.countDown()
    }
}
