/*
 * Emits the localized password-verification-failed string on the view model's message flow.
 */
package com.ralrevel.play.ui.viewmodel

import pr.StringRes2

internal suspend fun MultiWindowPreviewViewModel.verifyPasswordErrorEmit() {
    getMessageFlow().emit(getStringById(StringRes2.password_verify_failed))
}
