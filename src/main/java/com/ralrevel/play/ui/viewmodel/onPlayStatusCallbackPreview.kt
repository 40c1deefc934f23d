/*
 * Marks preview enabled by writing true into the preview-enabled flow's value.
 */
package com.ralrevel.play.ui.viewmodel

suspend fun onPlayStatusCallbackPreview(viewModel: MultiWindowPreviewViewModel) {
    viewModel.getPreviewEnabledFlow().value = true
}
