/*
 * Sends the camera privacy flag under the key closeCamera and returns the call's string result.
 */
package com.ralrevel.play.view

import com.ralrevel.play.bean.DevicePlayEntity

internal suspend fun SimpleStatusPlayerView.closeCameraRequest(
    devicePlayEntity: DevicePlayEntity,
    openPrivateMode: Boolean
): String {
    return setCameraPrivacyStatus2(
        devicePlayEntity.deviceId ?: "",
        devicePlayEntity.channelId.toString(),
        "closeCamera",
        if (openPrivateMode) "true" else "false"
    )
}
