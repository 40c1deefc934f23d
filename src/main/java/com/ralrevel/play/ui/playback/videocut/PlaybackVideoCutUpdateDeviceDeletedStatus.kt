/*
 * Emits true when the deleted `deviceId`, and `channelId` if it is given, matches
 * `devicePlayEntity`.
 */
package com.ralrevel.play.ui.playback.videocut

internal suspend fun PlaybackVideoCutViewModel.updateDeviceDeletedStatus(channelId: Int?, deviceId: String) {
    val isDeleted = if (channelId == null) {
        deviceId == devicePlayEntity?.deviceId
    } else {
        deviceId == devicePlayEntity?.deviceId && channelId == devicePlayEntity?.channelId?.toIntOrNull()
    }
    if (isDeleted) {
        _toggleEventsFlow.emit(true)
    }
}
