/*
 * Collects cover requests. Each enqueued pair is kept in a list, while only its record ID (the
 * pair's first value) goes onto an unbounded channel. A three-permit semaphore and an IO scope
 * with a supervisor job are created alongside them.
 */
package com.galtedex.core.utils.timebar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import java.util.concurrent.Semaphore

/**
 * 封面获取器私有队列
 */
private class CoverQueue(
    val readBytes: suspend (NvrUrlModel) -> ByteArray?,
    val imageType: (NvrUrlModel) -> Int,
    val fetchCover: suspend (NvrUrlModel) -> ByteArray?
) {
    /**
     * 内部存的请求
     */
    private var pendingItems = mutableListOf<Pair<String, NvrUrlModel>>()

    /**
     * 通道：用于 put 封面请求
     */
    private val requestChannel = Channel<String>(capacity = Channel.UNLIMITED)

    /**
     * 请求的上限个数
     */
    private val semaphore = Semaphore(3) // 每轮 3 个

    /**
     * 小队列分发通道
     */
    private val queueScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * 添加封面获取请求
     */
    suspend fun enqueueCover(
        item: Pair<String, NvrUrlModel>,
        delayMs: Long = 500L
    ) {
        // The channel has unlimited capacity, so send never suspends and enqueueing returns as
        // soon as both steps finish.
        pendingItems.add(item)
        requestChannel.send(item.first) // 只发 recordId
    }


}
