package com.ralrevel.add_device.ui.nvr.search

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that passes each emitted index to the fragment.
 *
 * @property fragment [SmbNormalChannelSearchFragment] instance
 */
private class IndexCollector(
    private val fragment: SmbNormalChannelSearchFragment
) : FlowCollector<Int> {

    /**
     * Applies new index.
     *
     * @param index New index to be set
     */
    private fun applyIndex(index: Int) {
        // Every emitted value goes straight to selectIndex, with no range check or deduplication
        // here.
        fragment.selectIndex(index)
    }

    override suspend fun emit(value: Int) {
        applyIndex(value)
    }
}
