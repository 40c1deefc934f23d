/*
 * Takes blocks from the processor's channel in order and runs each one while holding a semaphore
 * permit.
 */
package com.galtedex.core.utils.timebar

import kotlinx.coroutines.CoroutineScope

/**
 * 消费者/处理器
 * 使用信号量增加并发控制
 */
class LaunchProcessorSuspendLambda(private val processor: NetworkRequestProcessor) {

    suspend operator fun invoke(scope : CoroutineScope) {
        val iterator = processor.channel.iterator()
        while (iterator.hasNext()) {
            val block = iterator.next()
            // Blocks run inline, so this loop handles one at a time; the permit is released in
            // finally even if a block throws.
            processor.semaphore.acquire()
            try {
                block.invoke();Unit
            } finally {
                processor.semaphore.release()
            }
        }
    }
}
