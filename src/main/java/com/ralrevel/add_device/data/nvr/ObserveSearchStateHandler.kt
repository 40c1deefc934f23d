/*
 * Maps each search state to an action: START runs a polling loop bounded by timeout, STOP closes
 * the producer, and other states do nothing.
 */
package com.ralrevel.add_device.data.nvr

import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.withTimeoutOrNull

internal class ObserveSearchStateHandler(
    private val link: NvrChannelLink,
    private val sn: String,
    private val interval: Long,
    private val timeout: Long,
    private val channelFlow: ProducerScope<List<NvrChannelSearchInfo>>
) {
    suspend fun handle(state: WifiNvrChannelLink.SearchState) {
        when (state) {
            WifiNvrChannelLink.SearchState.START -> {
                // On timeout the loop is cancelled and null is returned, so handle returns and
                // waits for the next state.
                withTimeoutOrNull(timeout) {
                    ObserveSearchLoop(
                        link = link,
                        sn = sn,
                        interval = interval,
                        channelFlow = channelFlow
                    ).search(this)
                }
            }
            // Closing the producer ends the stream of result lists.
            WifiNvrChannelLink.SearchState.STOP -> channelFlow.close()
            else -> Unit
        }
    }
}
