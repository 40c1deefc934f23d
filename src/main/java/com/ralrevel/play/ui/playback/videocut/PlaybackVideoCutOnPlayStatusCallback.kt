/*
 * Stops window `winIndex`, sends it custom message 1010 "1010001", and emits the start timestamp's
 * second-of-day unless the first cached value already holds it.
 */
package com.ralrevel.play.ui.playback.videocut

import com.android.dhsdk.play.common.CustomMessage

suspend fun PlaybackVideoCutViewModel.onPlayStatusCallback(winIndex: Int) {
    playManager.stopSingle(winIndex)
    playManager.dispatchCustomMessage(winIndex, CustomMessage(
        1010, "1010001"))
    val second = timestampToSecondOfDay(startTimestamp.toInt())
    if (secondsFlowReadOnly.replayCache.isEmpty() || second != secondsFlowReadOnly.replayCache[0]) {
        secondsMutable.emit(second)
    }
}
