/*
 * Handles failures of the password-check flow by printing the stack trace and emitting a failure
 * message.
 */
package com.ralrevel.play.ui.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import pr.StringRes2

/**
 * 校验NVR通道密码结果处理 collect 的报错捕获。
 */
class VerifyNvrPasswordErrorHandler(
    private val viewModel: MultiWindowPreviewViewModel
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        // emit suspends, so it runs in a new coroutine on the view model's scope.
        viewModel.viewModelScope.launch {
            viewModel.messageFlow.emit(viewModel.getStringById(StringRes2.verifyPasswordFailed))
        }
    }
}
