/*
 * Drives the activity's loading indicator from a flow of progress configs.
 */
package com.ralrevel.play.ui.activity

import com.ralrevel.play.bean.LoadingProgressConfig
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingCollector(
    private val activity: MultiWindowPreviewActivity,
) : FlowCollector<LoadingProgressConfig> {
    private suspend fun handleLoadingProgress(config: LoadingProgressConfig) {
        // One flow covers both states: a config with show set displays the indicator with its
        // content and cancelable flag, and any other config hides it.
        if (config.show) {
            activity.showLoading(config.content, config.cancelable)
        } else {
            activity.hideLoading()
        }
    }

    override suspend fun emit(value: LoadingProgressConfig) {
        handleLoadingProgress(value)
    }
}
