/*
 * Ignores the emitted value: any emission makes the view model run handleMuliteGuide with
 * guideActivity, a second activity reference passed in separately.
 */
package com.ralrevel.play.ui.activity

import kotlinx.coroutines.flow.FlowCollector

internal class ViewModelBindCollector(
    private val activity: MultiWindowPreviewActivity,
    private val guideActivity: MultiWindowPreviewActivity
) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.run {
            viewModel.handleMuliteGuide(guideActivity)
        }
    }
}
