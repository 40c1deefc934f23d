/*
 * Emits the channel password prompt string into the view model's messageFlow.
 */
package com.ralrevel.play.ui.viewmodel

import res.StringRes

private suspend fun MultiWindowPreviewViewModel.emitDevicePasswordErrorText() {
    messageFlow.emit(getStringById(StringRes.channel_password_prompt))
}
