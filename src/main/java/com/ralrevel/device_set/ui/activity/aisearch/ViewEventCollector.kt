/*
 * Collects UI effects from the view model's flow and hands each one to the activity's
 * applyUiEffect in emission order.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import kotlinx.coroutines.flow.FlowCollector

/**
 * 视图事件收集器
 */
class ViewEventCollector(
    private val activity: AISearchResultActivity
) : FlowCollector<AISearchResultViewModel.UiEffect> {
    override suspend fun emit(value: AISearchResultViewModel.UiEffect) {
        handleResult(value)
    }

    private fun handleResult(effect: AISearchResultViewModel.UiEffect) {
        activity.applyUiEffect(effect)
    }
}
