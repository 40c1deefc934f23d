package com.ralrevel.play.ui.viewmodel

import res.StringRes

/**
 * The resource string needs one format placeholder for resolution; a second would throw.
 */
suspend fun onResolutionChanged(
    viewModel: MultiWindowPreviewViewModel,
    resolution: String
) {
    // Update UI state for resolution change in suspend block
    viewModel.getMessageFlow().emit(
        String.format(
            viewModel.getStringById(StringRes.str_streaming_resolution),
            resolution
        )
    )
}
