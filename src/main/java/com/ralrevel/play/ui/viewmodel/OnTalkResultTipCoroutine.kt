/*
 * Resolves the talkResultTip string through the view model and emits it on messageFlow.
 */
package com.ralrevel.play.ui.viewmodel

import res.StringRes2

internal suspend fun onTalkResultTipCoroutine(viewModel: MultiWindowPreviewViewModel) {
    viewModel.messageFlow.emit(viewModel.getStringById(
        StringRes2.talkResultTip
    ))
}
