package com.ralrevel.play.ui.viewmodel

import pr.StringRes

// 通知分辨率变化信息
suspend fun MultiWindowPreviewViewModel.emitResolutionMessage(resolution: String) {
    // format uses the default locale; resolution fills the template's placeholder.
    messageFlow.emit(getResString(StringRes.resolutionFormat).format(resolution))
}
