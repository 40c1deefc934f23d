/*
 * Replaces the bottom toolbar's left menu with each emitted item list; every emission passes the
 * whole list rather than a single change.
 */
package com.ralrevel.play.ui.activity

import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import kotlinx.coroutines.flow.FlowCollector

// MultiWindowBottomBar 左侧菜单监听
internal class LeftMenuCollector(
    private val activity: MultiWindowPreviewActivity
) : FlowCollector<List<MultiWindowBottomMenuItem>> {
    override suspend fun emit(value: List<MultiWindowBottomMenuItem>) {
        activity.run {
            actViewBinding.bottomToolbar.setLeftList(value)
        }
    }
}
