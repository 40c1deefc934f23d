/*
 * Applies a channel action's two Boolean results to one search row: clears its progress, updates
 * flags or shows toasts, then redraws the row.
 */
package com.ralrevel.add_device.ui.nvr.search

import com.ralrevel.add_device.R
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.ui.adapter.SmbNormalChannelSearchAdapter

/**
 * Applies the result of a channel action to its item and refreshes the row.
 */
class ItemChildClickCallback(
    private val item: NvrChannelSearchInfo,
    private val fragment: SmbNormalChannelSearchFragment,
    private val adapter: SmbNormalChannelSearchAdapter,
    private val position: Int
) : (Boolean, Boolean) -> Unit {

    override fun invoke(needCheckResult: Boolean, boolResult: Boolean) {
        item.bindProgressStatus = -1
        // If false, only the failure toast shows; needInt and status keep their values.
        if (needCheckResult) {
            item.needInt = false
            item.status = 0
            if (!boolResult) {
                fragment.toast(R.string.template_Word_1000008)
            }
        } else {
            fragment.toast(R.string.device_add_channel_add_failure)
        }
        // position must still match this item's row, or a different row is redrawn.
        adapter.notifyItemChanged(position)
    }
}
