/*
 * Shows or hides the bottom toolbar from each emitted flag. Each time it is shown, the right-side
 * menu is reset from the view model's bottomMenuItems; hiding leaves it untouched.
 */
package com.ralrevel.play.ui.activity

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

// 监听底部工具栏是否可见
internal class ToolbarVisibilityCollector(
    private val activity: MultiWindowPreviewActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.run {
            actViewBinding.bottomToolbar.visibility =
                if (value) View.VISIBLE else View.GONE
            if (value) {
                actViewBinding.bottomToolbar.setRightList(
                    viewModel.bottomMenuItems
                )
            }
        }
    }
}
