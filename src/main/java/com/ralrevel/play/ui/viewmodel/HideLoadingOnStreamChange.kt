/*
 * Emits LoadingProgressConfig(false) on the view model's loading-config flow, just as
 * hideLoadingAfterNetworkChange does.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.LoadingProgressConfig

internal suspend fun hideLoadingOnStreamChange(viewModel: MultiWindowPreviewViewModel) {
    viewModel.getLoadingConfigFlow().emit(LoadingProgressConfig(false))
}
