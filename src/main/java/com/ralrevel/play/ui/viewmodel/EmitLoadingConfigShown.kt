/*
 * Emits a true loading-progress config, but only while appContext is non-null; otherwise nothing
 * is emitted.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.LoadingProgressConfig

suspend fun MultiWindowPreviewViewModel.emitLoadingConfigShown() {
    if (this.appContext != null) {
        this.loadingConfigFlow.emit(LoadingProgressConfig(true))
    }
}
