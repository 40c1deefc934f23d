/*
 * Hides the full-screen loading indicator by emitting a config with isShow false and an empty
 * description.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.LoadingProgressConfig

internal suspend fun MultiWindowPreviewViewModel.emitHiddenLoadingProgress() {
    loadingFlow.emit(
        LoadingProgressConfig(
            isShow = false,
            description = "",
            isFullScreen = true
        )
    )
}
