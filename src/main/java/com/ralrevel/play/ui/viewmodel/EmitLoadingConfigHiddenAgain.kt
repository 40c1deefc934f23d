/*
 * Emits the same false loading-progress config as emitLoadingConfigHidden on loadingConfigFlow.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.LoadingProgressConfig

internal suspend fun MultiWindowPreviewViewModel.emitLoadingConfigHiddenAgain() {
    loadingConfigFlow.emit(LoadingProgressConfig(false))
}
