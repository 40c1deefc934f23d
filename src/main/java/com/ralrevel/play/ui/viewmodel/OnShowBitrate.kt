/*
 * Writes a window's bitrate into its in-cell info view, only when that window is selected.
 */
package com.ralrevel.play.ui.viewmodel

import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.ralrevel.play.customview.MultiWindowInfoCustomView

internal suspend fun MultiWindowPreviewViewModel.onShowBitrate(winIndex: Int, bitrate: Float) {
    if (winIndex == getSelectedWinIndex()) {
        // With no such view nothing happens; toInt truncates, so 812.9 shows "812KB/s".
        playManager.getCustomView(
            winIndex,
            CustomViewType.IN_CELL_WINDOW,
            "multi_window_info"
        )?.let {
            (it as MultiWindowInfoCustomView).setBitrate("${bitrate.toInt()}KB/s")
        }
    }
}
