/*
 * Forwards a camera privacy change for the view's current device and channel, returning whatever
 * dispatchCameraPrivacyStatus returns.
 */
package com.ralrevel.play.view

import com.ralrevel.play.bean.DevicePlayEntity

internal fun SimpleStatusPlayerView.closeCameraPrivacy(
    devicePlayEntity: DevicePlayEntity, openPrivateMode: Boolean
): String {
    // A null device id is sent as an empty string, and the boolean flag is sent as the text "true"
    // or "false".
    return dispatchCameraPrivacyStatus(
        devicePlayEntity.getDeviceId() ?: "",
        devicePlayEntity.getChannelId().toString(),
        "closeCamera",
        if (openPrivateMode) "true" else "false"
    )
}
