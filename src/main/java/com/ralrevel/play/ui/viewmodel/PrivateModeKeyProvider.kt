/*
 * Suspending supplier that calls setCameraPrivacy for one device channel and returns its String
 * result.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.DevicePlayEntity

internal class PrivateModeKeyProvider(private val model: MultiWindowPreviewViewModel,
    private val devicePlayEntity: DevicePlayEntity,
    private val openPrivateMode: Boolean) :
    suspend () -> String {

    override suspend fun invoke(): String {
        // A null deviceId is sent as an empty string, and the boolean flag is sent as the text
        // "true" or "false".
        return model.setCameraPrivacy(
            devicePlayEntity.deviceId ?: "",
            devicePlayEntity.channelId.toString(),
            "closeCamera",
            if (openPrivateMode) "true" else "false"
        )
    }
}
