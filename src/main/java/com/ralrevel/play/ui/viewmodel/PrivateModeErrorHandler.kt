/*
 * Turns any Throwable into a user-facing message and emits it on the view model's messageFlow.
 */
package com.ralrevel.play.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.talberel.base.business.BusinessException
import kotlinx.coroutines.launch
import pr.StringRes

internal class PrivateModeErrorHandler(private val model: MultiWindowPreviewViewModel) :
    Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        // Emitting suspends, so it runs in a coroutine launched on viewModelScope, and invoke
        // returns without waiting for it.
        model.viewModelScope.launch {
            var errorMessage = model.getStringById(StringRes.videovision_toast_operation_failed)
            if (throwable is BusinessException) {
                // A BusinessException with a null errorMessage falls back to the generic failure
                // text.
                errorMessage = throwable.errorMessage
                    ?: model.getStringById(StringRes.videovision_toast_operation_failed)
            }
            model.messageFlow.emit(errorMessage)
        }
    }
}
