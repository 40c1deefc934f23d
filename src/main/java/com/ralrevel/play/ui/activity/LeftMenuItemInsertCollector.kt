/*
 * Forwards each emitted pair to the bottom toolbar as a left-menu insertion, using the pair's Int
 * as the index and the second value as the item.
 */
package com.ralrevel.play.ui.activity

import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import kotlinx.coroutines.flow.FlowCollector

// MultiWindowBottomBar 左侧菜单项插入监听
internal class LeftMenuItemInsertCollector(
    private val activity: MultiWindowPreviewActivity
) : FlowCollector<Pair<Int, MultiWindowBottomMenuItem>> {
    override suspend fun emit(value: Pair<Int, MultiWindowBottomMenuItem>) {
        activity.run {
            actViewBinding.bottomToolbar.insertLeftMenuItem(value.first, value.second)
        }
    }
}
