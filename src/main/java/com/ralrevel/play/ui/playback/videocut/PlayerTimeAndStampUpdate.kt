/*
 * Checks the reported play time against the cut range, and once it passes the limit, resets to the
 * start and stops the window. It then emits the time's second of day, skipping repeats, when the
 * reporting sub-window is the one playing.
 */
package com.ralrevel.play.ui.playback.videocut

import com.android.dhsdk.play.common.CustomMessage
import kotlin.math.min

suspend fun updateStartIndexOnTimeStamp(
    time: Long,
    model: PlaybackVideoCutViewModel,
    winIndex: Int,
    subWinIndex: Int
) {
    var currentTime = time
    // Limit is endTimestamp, or the earlier of it and a nonzero downloadStartTime; end 500 with
    // download 300 gives 300.
    val onlyPlayToTimestamp =
        if (model.downloadStartTime == 0L) {
            model.endTimestamp
        } else {
            min(model.endTimestamp, model.downloadStartTime)
        }
    // 播放到指定时间段，停止于结束时间
    val tuneToStart = currentTime > onlyPlayToTimestamp
    if (tuneToStart) {
        // 回到开始时间戳并停止播放
        currentTime = model.startTimestamp
        model.playManagerProxy.stopSingle(winIndex)
        model.playManagerProxy.dispatchCustomMessage(winIndex, CustomMessage(1010, "1010001"))
    }

    val windowInfo = model.playManagerProxy.getPlayerWindowInfo(winIndex)
    // && binds before ||, so a reset, a played main window with subWinIndex 0, or only a played
    // child with subWinIndex 1 qualifies.
    val call = tuneToStart || windowInfo.isPlayed && subWinIndex == 0 ||
            (!windowInfo.isPlayed && windowInfo.isChildPlayed && subWinIndex == 1)
    if (call) {
        val index = model.toSecondOfDay(currentTime.toInt())
        if (model.startIndexEventsFlow.replayCache.isEmpty() ||
            index != model.startIndexEventsFlow.replayCache[0]
        ) {
            model.startIndexEvents.emit(index)
        }
    }
}
