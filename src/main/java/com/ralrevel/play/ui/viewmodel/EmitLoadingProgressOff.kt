/*
 * Sends LoadingProgressConfig(false) through loadingConfigFlow; as a suspend call it needs a
 * coroutine.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.LoadingProgressConfig

// 通知隐藏整体的Loading框
suspend fun MultiWindowPreviewViewModel.emitLoadingProgressOff() {
    loadingConfigFlow.emit(LoadingProgressConfig(false))
}
