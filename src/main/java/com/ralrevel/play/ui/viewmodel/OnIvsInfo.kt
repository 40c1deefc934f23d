/*
 * Emits the given integer list unchanged into mutableGroupsFlow.
 */
package com.ralrevel.play.ui.viewmodel

internal suspend fun MultiWindowPreviewViewModel.onIvsInfo(ptzLimitStatus: List<Int>) {
    mutableGroupsFlow.emit(ptzLimitStatus)
}
