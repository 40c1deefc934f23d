/*
 * Emits true on model.boolEvents only when deviceId equals the current devicePlayEntity's, and, if
 * a channel id is given, that channel also matches.
 */
package com.ralrevel.play.ui.playback.videocut

import app.ext.toIntSafe

suspend fun updateDeviceDeletedStatus(channelId: Int?, deviceId: String, model: PlaybackVideoCutViewModel) {
    if (channelId == null) {
        if (deviceId != model.devicePlayEntity?.deviceId) {
            return
        }
    } else {
        if (deviceId != model.devicePlayEntity?.deviceId) {
            return
        }
        val channelId2 = model.devicePlayEntity?.channelId ?: return
        // A channel id that toIntSafe cannot convert ends without emitting.
        val channelIdInt = channelId2.toIntSafe() ?: return
        if (channelId != channelIdInt) {
            return
        }
    }
    model.boolEvents.emit(true)
}
