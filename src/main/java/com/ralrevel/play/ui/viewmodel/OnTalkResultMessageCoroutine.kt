/*
 * Resolves the talkResultMessage string through the view model and emits it on messageFlow.
 */
package com.ralrevel.play.ui.viewmodel

import res.StringRes2

internal suspend fun onTalkResultMessageCoroutine(viewModel: MultiWindowPreviewViewModel) {
    viewModel.messageFlow.emit(viewModel.getStringById(
        StringRes2.talkResultMessage
    ))
}
