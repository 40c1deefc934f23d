/*
 * Emits LoadingProgressConfig(true) on the loading-config flow only when the view model's
 * appContext is non-null; otherwise it does nothing.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.LoadingProgressConfig

internal suspend fun showLoadingForNetworkChange(viewModel: MultiWindowPreviewViewModel) {
    viewModel.appContext?.let {
        viewModel.getLoadingConfigFlow().emit(LoadingProgressConfig(true))
    }
}
