/*
 * Forwards each emitted pair to the bottom toolbar to update one left-menu item in place, the Int
 * being the index and the second value the new item.
 */
package com.ralrevel.play.ui.activity

import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import kotlinx.coroutines.flow.FlowCollector

// MultiWindowBottomBar 左侧菜单项更新监听
internal class LeftMenuItemUpdateCollector(
    private val activity: MultiWindowPreviewActivity
) : FlowCollector<Pair<Int, MultiWindowBottomMenuItem>> {
    override suspend fun emit(value: Pair<Int, MultiWindowBottomMenuItem>) {
        activity.run {
            actViewBinding.bottomToolbar.updateLeftItem(value.first, value.second)
        }
    }
}
