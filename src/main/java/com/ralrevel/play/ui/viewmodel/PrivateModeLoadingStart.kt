/*
 * Suspending action that emits one fixed LoadingProgressConfig on loadingConfigFlow each time it
 * is invoked.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.LoadingProgressConfig

internal class PrivateModeLoadingStart(private val model: MultiWindowPreviewViewModel) : suspend () -> Unit {

    override suspend fun invoke() {
        model.loadingConfigFlow.emit(LoadingProgressConfig(false, "", true))
    }

}
