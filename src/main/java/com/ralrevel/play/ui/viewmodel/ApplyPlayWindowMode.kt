package com.ralrevel.play.ui.viewmodel

import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.fendarel.AppRouter

internal fun MultiWindowPreviewViewModel.applyPlayWindowMode(isLandscape: Boolean?) {
    // A null isLandscape keeps the current layout. It stays horizontal only if the current mode
    // value is 3.
    val mode = if (isLandscape == true || (isLandscape == null && windowModeFlow.value.mode == 3)) {
        PlayWindowMode.GRID_HORIZONTAL()
    } else {
        PlayWindowMode.GRID()
    }
    windowModeFlow.apply {
        if (isStreamReady) {
            // 宫格 或者 竖屏：根据视窗数量默认展示个数
            val spanValue = if (openEntities.size <= 4) 1 else 2
            // A saved span count of 0 means unset. It falls back to 1 for up to four windows,
            // otherwise 2.
            _savedSplitScreenSpanCount = AppRouter.playService().savedSplitScreenSpanCount.takeIf { it != 0 } ?: spanValue
            _initialPosition = spanValue
            mode.spanCount = if (isLandscape == true) {
                gridColumns
            } else {
                portraitGridColumns
            }
        } else {
            // Five or more open windows give two columns, and up to four give one.
            mode.spanCount = if (openEntities.size > 4) 2 else 1
        }
        value = mode
    }
}
