/*
 * Launches a coroutine in the view model scope that emits the loading progress config.
 */
package com.ralrevel.play.ui.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun MultiWindowPreviewViewModel.verifyDevicePasswordLoadingLaunch() {
    viewModelScope.launch {
        loadingProgressEmit()
    }
}
