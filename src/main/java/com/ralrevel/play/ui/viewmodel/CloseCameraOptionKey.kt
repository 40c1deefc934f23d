/*
 * Builds the option key for closing a channel's camera, with a null device id sent as an empty
 * string and private mode encoded as the text "true" or "false".
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.DevicePlayEntity

internal suspend fun MultiWindowPreviewViewModel.closeCameraOptionKey(
    devicePlayEntity: DevicePlayEntity,
    openPrivateMode: Boolean,
): String {
    return buildOptionKey(
        deviceId = devicePlayEntity.deviceId ?: "",
        channelId = "${devicePlayEntity.channelId}",
        "closeCamera",
        if (openPrivateMode) {
            "true"
        } else {
            "false"
        }
    )
}
