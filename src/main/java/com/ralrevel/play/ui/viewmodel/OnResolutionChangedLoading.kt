package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.LoadingProgressConfig

/**
 * Nothing is emitted when appContext returns null.
 */
internal suspend fun MultiWindowPreviewViewModel.onResolutionChangedLoading() {
    appContext?.let {
        getLoadingConfigFlow().emit(LoadingProgressConfig(false))
    }
}
