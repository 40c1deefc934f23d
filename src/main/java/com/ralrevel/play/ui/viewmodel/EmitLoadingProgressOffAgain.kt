/*
 * Emits the same false loading config as emitLoadingProgressOff into loadingConfigFlow.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.LoadingProgressConfig

// 通知隐藏整体的Loading框
suspend fun MultiWindowPreviewViewModel.emitLoadingProgressOffAgain() {
    loadingConfigFlow.emit(LoadingProgressConfig(false))
}
