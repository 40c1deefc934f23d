package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.ResolutionItem
import pr.StringRes2

suspend fun MultiWindowPreviewViewModel.emitResolutionMessage(resolution: ResolutionItem) {
    val str = getResString(StringRes2.resolutionNameFormat)
    // Fills the resource's placeholder with resolution.name; a second placeholder would throw.
    val actualMessage = String.format(str, resolution.name)
    messageFlow.emit(actualMessage)
}
