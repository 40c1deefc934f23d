package com.ralrevel.play.ui.viewmodel

import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode

/**
 * Replaces windowModeFlow's current value with the newly reported play window mode.
 */
internal fun MultiWindowPreviewViewModel.onPlayWindowModeChange(playWindowMode: PlayWindowMode) {
    windowModeFlow.value = playWindowMode
}
