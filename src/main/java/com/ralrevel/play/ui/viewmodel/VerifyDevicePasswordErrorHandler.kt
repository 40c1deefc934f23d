/*
 * Prints the verification error's stack trace, then emits the password-failure message from a view
 * model coroutine.
 */
package com.ralrevel.play.ui.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun MultiWindowPreviewViewModel.verifyDevicePasswordErrorHandler(error: Throwable) {
    error.printStackTrace()
    viewModelScope.launch {
        verifyPasswordErrorEmit()
    }
}
