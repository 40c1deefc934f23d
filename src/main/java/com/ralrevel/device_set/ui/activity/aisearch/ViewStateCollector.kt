/*
 * Collects search states and forwards each to the activity's renderState, adding no filtering, so
 * every emitted state is rendered.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import kotlinx.coroutines.flow.FlowCollector

class ViewStateCollector(
    private val activity: AISearchResultActivity
) : FlowCollector<AISearchResultViewModel.SearchState> {
    override suspend fun emit(value: AISearchResultViewModel.SearchState) {
        handleViewState(value)
    }

    private fun handleViewState(state: AISearchResultViewModel.SearchState) {
        activity.renderState(state)
    }
}
