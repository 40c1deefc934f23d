/*
 * Emits a LoadingProgressConfig built with false into the view model's loading-config flow.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.LoadingProgressConfig

suspend fun onPlayStatusCallbackLoading3(viewModel: MultiWindowPreviewViewModel) {
    viewModel.getLoadingConfigFlow().emit(LoadingProgressConfig(false))
}
