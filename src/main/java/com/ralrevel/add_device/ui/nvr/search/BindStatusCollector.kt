/*
 * Receives lists of channels from a flow and acts on each one by its bindProgressStatus, updating
 * the fragment's adapter, toasts and selection totals. Once the whole list has been handled, any
 * removal triggers one link-failure callback with an empty list.
 */
package com.ralrevel.add_device.ui.nvr.search

import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.flow.AddChannelFlowProvider
import com.ralrevel.add_device.link.nvr.LinkView
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that reacts to the bind progress of channels:
 * channels with status 0 are removed from the adapter, channels in
 * any status other than 0 or 3 get their selection reset.
 *
 */
internal class BindStatusCollector(
    private val fragment: SmbNormalChannelSearchFragment
) : FlowCollector<List<NvrChannelSearchInfo>> {

    private suspend fun handleBindStatus(infoList: List<NvrChannelSearchInfo>) {
        // Set by any removal, so the link-failure callback fires once after the loop instead of
        // once per channel.
        var scannedOver = false

        infoList.forEach { info ->
            val itemPos = fragment.multiAdapter.getItemPosition(info)

            when (info.bindProgressStatus) {
                0 -> {
                    fragment.toast(StringRes2.channel_removed_tip)
                    fragment.addChannelViewModel.setSearchCompleted(info.selectedCount)
                    fragment.multiAdapter.remove(info)
                    scannedOver = true
                }

                3 -> {
                    fragment.multiAdapter.notifyItemChanged(itemPos)
                }

                else -> {
                    fragment.searchViewModel.selectedChannels.remove(info)
                    // Keeps the running total in step with the selection list. For example, a
                    // total of 5 and a selectedCount of 2 leave 3, and this happens before
                    // recoverSelectedChannel is called.
                    fragment.searchViewModel.selectedTotal -= info.selectedCount
                    info.recoverSelectedChannel()
                    fragment.toast(StringRes2.channel_bind_status_tip)
                    fragment.multiAdapter.notifyItemChanged(itemPos)
                }
            }
        }

        if (scannedOver) {
            val linkView: LinkView = AddChannelFlowProvider.getNvrChannelCallbacks()
            linkView.onLinkFailed(emptyList())
        }
    }

    override suspend fun emit(value: List<NvrChannelSearchInfo>) {
        handleBindStatus(value)
    }
}
