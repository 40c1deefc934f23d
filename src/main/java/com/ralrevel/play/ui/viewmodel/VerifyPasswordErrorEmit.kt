package com.ralrevel.play.ui.viewmodel

import pr.StringRes2

internal suspend fun MultiWindowPreviewViewModel.verifyPasswordErrorEmit() {
    // The resource is resolved to text here, so collectors receive a string.
    getMessageFlow().emit(getResString(StringRes2.password_verify_failed))
}
