/*
 * Passes every search state the link emits to one state handler, which is built from the given sn,
 * interval, timeout and producer scope.
 */
package com.ralrevel.add_device.data.nvr

import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest

internal class ObserveSearchCollector(
    private val link: NvrChannelLink,
    private val sn: String,
    private val interval: Long,
    private val timeout: Long,
    private val channelFlow: ProducerScope<List<NvrChannelSearchInfo>>
) {
    suspend fun start() {
        val handler = ObserveSearchStateHandler(
            link = link,
            sn = sn,
            interval = interval,
            timeout = timeout,
            channelFlow = channelFlow
        )
        // collectLatest cancels any handler call still running for the previous state, so a new
        // state interrupts an active search loop.
        link.searchStateFlow.collectLatest { handler.handle(it) }
    }
}
