/*
 * On a play status update, stops the window, sends it a custom message, then emits the start
 * timestamp's second of day.
 */
package com.ralrevel.play.ui.playback.videocut

import com.android.dhsdk.play.common.CustomMessage

suspend fun updateStartIndexOnPlayStatus(model: PlaybackVideoCutViewModel, winIndex: Int) {
    model.playManagerProxy.stopSingle(winIndex)
    model.playManagerProxy.dispatchCustomMessage(winIndex, CustomMessage(1010, "1010001"))
    val index = model.toSecondOfDay(model.startTimestamp.toInt())
    // The empty check guards replayCache[0], and an index equal to the cached one is not
    // re-emitted.
    if (model.startIndexEventsFlow.replayCache.isEmpty() ||
        index != model.startIndexEventsFlow.replayCache[0]
    ) {
        model.startIndexEvents.emit(index)
    }
}
