/*
 * Resolves the talk-start tip through getStringById and emits it on messageFlow.
 */
package com.ralrevel.play.ui.viewmodel

import res.StringRes2

suspend fun emitTalkStartTip(model: MultiWindowPreviewViewModel) {
    model.messageFlow.emit(model.getStringById(StringRes2.talkStartTip))
}
