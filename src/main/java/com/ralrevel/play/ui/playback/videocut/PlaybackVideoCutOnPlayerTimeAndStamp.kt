/*
 * Handles playback time ticks and clamps them at the clip end: `endTimestamp`, or
 * `downloadEndTime` when that is nonzero and earlier. For example, an end of 500 and a download
 * end of 450 give 450. Past the end, playback stops and the time resets to `startTimestamp`.
 */
package com.ralrevel.play.ui.playback.videocut

import com.android.dhsdk.play.common.CustomMessage
import kotlin.math.min

suspend fun PlaybackVideoCutViewModel.onPlayerTimeAndStamp(time: Long, winIndex: Int, subWinIndex: Int) {
    var updateTime = time
    // 播放时间回调
    val end = if (downloadEndTime == 0L) endTimestamp else min(endTimestamp, downloadEndTime)

    val isStopped = if (updateTime > end) {
        updateTime = startTimestamp
        playManager.stopSingle(winIndex)
        playManager.dispatchCustomMessage(winIndex, CustomMessage(1010, "1010001"))
        true
    } else false

    val info = playManager.getPlayerWindowInfo(winIndex)

    // The second is emitted after a stop, from sub-window 0 if played, or otherwise from played
    // child 1.
    if (
        isStopped ||
        (info.isPlayed && subWinIndex == 0) ||
        (!info.isPlayed && info.isChildPlayed && subWinIndex == 1)
    ) {
        val second = toSecondOfDay(updateTime.toInt())
        if (startIndexEventsFlow.replayCache.isEmpty() || second != startIndexEventsFlow.replayCache[0]) {
            _startIndexFlow.emit(second)
        }
    }
}
