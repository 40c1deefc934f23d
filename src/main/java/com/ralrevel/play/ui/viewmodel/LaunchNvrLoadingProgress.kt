/*
 * Emits LoadingProgressConfig(false) to the loading config flow from a coroutine in
 * viewModelScope.
 */
package com.ralrevel.play.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.ralrevel.play.bean.LoadingProgressConfig
import kotlinx.coroutines.launch

private fun MultiWindowPreviewViewModel.launchNvrLoadingProgress() {
    viewModelScope.launch {
        getLoadingConfigFlow().emit(LoadingProgressConfig(false))
    }
}
