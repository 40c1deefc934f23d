package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.LoadingProgressConfig

/**
 * Nothing is emitted when getAppContext() returns null.
 */
internal suspend fun MultiWindowPreviewViewModel.onResolutionChangedLoading() {
    getAppContext()?.let {
        getLoadingConfigFlow().emit(LoadingProgressConfig(false))
    }
}
