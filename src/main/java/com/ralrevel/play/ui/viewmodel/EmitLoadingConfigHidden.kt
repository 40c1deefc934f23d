/*
 * Emits a loading-progress config built with false on loadingConfigFlow, marking the loading state
 * hidden.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.LoadingProgressConfig

internal suspend fun MultiWindowPreviewViewModel.emitLoadingConfigHidden() {
    loadingConfigFlow.emit(LoadingProgressConfig(false))
}
