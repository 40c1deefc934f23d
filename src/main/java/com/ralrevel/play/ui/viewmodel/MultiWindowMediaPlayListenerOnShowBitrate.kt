/*
 * Shows a window's bitrate on that window's in-cell info view, but only when the window is the one
 * currently selected.
 */
package com.ralrevel.play.ui.viewmodel

import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.ralrevel.play.customview.MultiWindowInfoCustomView

internal class MultiWindowMediaPlayListenerOnShowBitrate(
    private val winIndex: Int,
    private val model: MultiWindowPreviewViewModel,
    private val bitrate: Float
) {
    fun run() {
        // For other windows nothing is done, and a missing view is skipped by the ?. call. toInt
        // truncates, so a bitrate of 512.9 shows as "512KB/s".
        if (winIndex == model.getSelectedWinIndex()) {
            (model.playManager.getCustomView(
                    winIndex,
                    CustomViewType.IN_CELL_WINDOW,
                    "multi_window_info"
                ) as MultiWindowInfoCustomView?)?.setBitrate("${bitrate.toInt()}KB/s")
        }
    }
}
