/*
 * Looks up a format resource, fills it with the resolution and emits the text on messageFlow.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.ResolutionItem
import pr.StringRes
import pr.StringRes2

// 通知分辨率变化信息
suspend fun MultiWindowPreviewViewModel.emitResolutionMessage(resolution: String) {
    messageFlow.emit(getStringById(StringRes.resolutionFormat).format(resolution))
}

/**
 * This overload uses a different resource and inserts only the item's name.
 */
suspend fun MultiWindowPreviewViewModel.emitResolutionMessage(resolution: ResolutionItem) {
    val str = getStringById(StringRes2.resolutionNameFormat)
    val actualMessage = String.format(str, resolution.name)
    messageFlow.emit(actualMessage)
}
