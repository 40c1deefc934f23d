/*
 * Sends LoadingProgressConfig(false) through the loading-config flow, the same emission as
 * onPlayStatusCallbackLoading3.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.LoadingProgressConfig

suspend fun onPlayStatusCallbackLoading6(viewModel: MultiWindowPreviewViewModel) {
    viewModel.getLoadingConfigFlow().emit(LoadingProgressConfig(false))
}
