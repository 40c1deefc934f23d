/*
 * Fills the resolutionChangedFormat string with the resolution's name using String.format in the
 * default locale, then emits the resulting text on the view model's messageFlow.
 */
package com.ralrevel.play.ui.viewmodel

import resources.PlayStrings
import com.ralrevel.play.bean.ResolutionItem

internal suspend fun emitResolutionMessage(
    viewModel: MultiWindowPreviewViewModel,
    resolution: ResolutionItem,
) {
    (viewModel.getStringById(PlayStrings.resolutionChangedFormat)).run {
        String.format(this, resolution.name)
    }.also { message ->
        viewModel.messageFlow.emit(message)
    }
}
