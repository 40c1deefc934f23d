/*
 * Looks up the talk-end tip string and emits it on messageFlow.
 */
package com.ralrevel.play.ui.viewmodel

import res.StringRes2

suspend fun emitTalkEndTip(model: MultiWindowPreviewViewModel) {
    model.messageFlow.emit(model.getStringById(StringRes2.talkEndTip))
}
