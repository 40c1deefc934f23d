/*
 * Launches a coroutine in the view model's scope that emits ClearEffect on its effect channel.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun AISearchResultViewModel.showDeviceSelector() {
    viewModelScope.launch {
        effectChannel.emit(AISearchResultViewModel.UiEffect.ClearEffect)
    }
}
