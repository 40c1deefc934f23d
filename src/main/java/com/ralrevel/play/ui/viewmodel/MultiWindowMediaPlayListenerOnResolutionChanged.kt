/*
 * Emits LoadingProgressConfig(false) on the model's loading flow, but skips the emit when the
 * model's appContext is null.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.LoadingProgressConfig

internal class MultiWindowMediaPlayListenerOnResolutionChanged(
    private val model: MultiWindowPreviewViewModel
) {
    suspend fun run() {
        model.appContext?.let {
            model.loadingConfigFlow.emit(LoadingProgressConfig(false))
        }
    }
}
