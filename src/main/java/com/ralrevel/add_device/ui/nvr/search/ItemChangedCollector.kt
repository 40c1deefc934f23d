/*
 * Refreshes the single adapter row that holds each emitted channel and ignores null emissions.
 */
package com.ralrevel.add_device.ui.nvr.search

import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that updates individual item changes
 *
 */
internal class ItemChangedCollector(
    private val fragment: SmbNormalChannelSearchFragment
) : FlowCollector<NvrChannelSearchInfo?> {

    private fun notifyInfoChanged(info: NvrChannelSearchInfo) {
        val index = fragment.multiAdapter.data.indexOf(info)
        // indexOf gives -1 for a channel not in the adapter's data, so no row is refreshed then.
        if (index != -1) fragment.multiAdapter.notifyItemChanged(index)
    }

    override suspend fun emit(value: NvrChannelSearchInfo?) {
        value?.run(this::notifyInfoChanged)
    }
}
