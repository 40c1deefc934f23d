/*
 * Applies right bottom-toolbar updates from a flow: each emitted pair carries a position as first
 * and the menu item as second, and both go unchanged to the toolbar's right-item update.
 */
package com.ralrevel.play.ui.activity

import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import kotlinx.coroutines.flow.FlowCollector

internal class RightMenuItemCollector(
    private val activity: MultiWindowPreviewActivity,
) : FlowCollector<kotlin.Pair<kotlin.Int, MultiWindowBottomMenuItem>> {
    private suspend fun handleRightMenuItemUpdate(pair: kotlin.Pair<kotlin.Int, MultiWindowBottomMenuItem>) {
        activity.actViewBinding.bottomToolbar.updateRightItem(pair.first, pair.second)
    }

    override suspend fun emit(value: kotlin.Pair<kotlin.Int, MultiWindowBottomMenuItem>) {
        handleRightMenuItemUpdate(value)
    }
}
