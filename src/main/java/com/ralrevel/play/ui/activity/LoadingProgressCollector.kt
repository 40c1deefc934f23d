/*
 * Shows or hides the activity's loading dialog according to the show flag of each emitted config.
 */
package com.ralrevel.play.ui.activity

import com.ralrevel.play.bean.LoadingProgressConfig
import kotlinx.coroutines.flow.FlowCollector

// 监听页面loading弹窗
internal class LoadingProgressCollector(
    private val activity: MultiWindowPreviewActivity
) : FlowCollector<LoadingProgressConfig> {
    override suspend fun emit(value: LoadingProgressConfig) {
        activity.run {
            if (value.show) {
                // A null content becomes an empty string; cancelable is passed through unchanged.
                showLoadingDialog(value.content.orEmpty(), value.cancelable)
            } else {
                hideLoading5()
            }
        }
    }
}
