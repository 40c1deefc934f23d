/*
 * Turns a failure into a text message and emits it on the model's message flow.
 */
package com.ralrevel.play.ui.viewmodel

import res.StringRes
import com.talberel.base.business.BusinessException

internal suspend fun MultiWindowPreviewViewModel.emitPrivateModeError(error: Throwable) {
    val defaultMsg = getStringById(StringRes.operationFailed)
    // Any other throwable, or a BusinessException whose errorMessage is null, falls back to the
    // operation-failed string.
    val errorMsg = when (error) {
        is BusinessException -> error.errorMessage ?: defaultMsg
        else -> defaultMsg
    }
    messageFlow.emit(errorMsg)
}
