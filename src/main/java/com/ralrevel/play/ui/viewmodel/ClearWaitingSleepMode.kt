package com.ralrevel.play.ui.viewmodel

// 移除等待态
suspend fun MultiWindowPreviewViewModel.clearWaitingSleepMode(winIndex: Int) {
    // Does nothing when winIndex has no play entity or it is not waiting.
    getPlayEntity(winIndex)?.let {
        if (it.isWaitingSleepMode) it.isWaitingSleepMode = false
    }
}
