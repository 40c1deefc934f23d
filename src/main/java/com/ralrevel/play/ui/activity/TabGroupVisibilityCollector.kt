/*
 * Shows or hides the group tab strip from each emitted flag, and requests the device group list
 * from the view model each time it becomes visible; hiding triggers no request.
 */
package com.ralrevel.play.ui.activity

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

// 监听分组tab是否显示
internal class TabGroupVisibilityCollector(
    private val activity: MultiWindowPreviewActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(isVisible: Boolean) {
        activity.run {
            actViewBinding.tabLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                viewModel.getDeviceGroupList()
            }
        }
    }
}
