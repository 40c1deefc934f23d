package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.DevicePlayEntity

suspend fun onPlayStatusCallbackSleep(viewModel: MultiWindowPreviewViewModel, winIndex: Int) {
    // Handle sleep mode state update in suspend block
    val device = viewModel.getPlayEntity(winIndex)
    // A missing device for winIndex is ignored; the flag is only cleared.
    if (device != null && device.isWaitingSleepMode) {
        device.isWaitingSleepMode = false
    }
}
