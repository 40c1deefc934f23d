/*
 * Stores a new play window mode in the model's windowModeState, replacing the value it held
 * before.
 */
package com.ralrevel.play.ui.viewmodel

import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode

internal class MultiWindowOperationListenerOnPlayWindowModeChange(
    private val model: MultiWindowPreviewViewModel,
    private val playWindowMode: PlayWindowMode
) {
    fun run() {
        model.windowModeState.value = playWindowMode
    }
}
