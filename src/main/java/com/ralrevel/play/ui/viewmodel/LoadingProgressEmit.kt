package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.LoadingProgressConfig

/**
 * Shared by the password and NVR channel paths to reset loading.
 */
internal suspend fun MultiWindowPreviewViewModel.loadingProgressEmit() {
    // Only the first argument is given; the others keep their defaults.
    getLoadingConfigFlow().emit(
        LoadingProgressConfig(
            false,
        )
    )
}
