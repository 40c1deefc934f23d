package com.ralrevel.play.ui.viewmodel

import share.ShareViewState

internal suspend fun MultiWindowPreviewViewModel.onRecordEndStrings(devicePlayEntity: Array<String>) {
    // Only index 1 is read; an array shorter than two throws ArrayIndexOutOfBoundsException.
    getMessageEvent().emit(Pair(devicePlayEntity[1], ShareViewState.Companion.create()))
}
