/*
 * Emits a LoadingProgressConfig built with false onto the view model's loading-config flow.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.LoadingProgressConfig

internal suspend fun hideLoadingAfterNetworkChange(viewModel: MultiWindowPreviewViewModel) {
    viewModel.getLoadingConfigFlow().emit(LoadingProgressConfig(false))
}
