/*
 * Sealed set of image sources: a direct URL, a device model with optional sid and image type, or
 * device-model image JSON with a required image type.
 */
package com.ralrevel.utils

import com.ralrevel.constant.DeviceModelImageType

sealed class ImageSource {

    data class Direct protected constructor(
        val url: String
    ) : ImageSource()

    data class TypeOrSid(
        val deviceModel: String,
        val sid: String?,
        val deviceModelImageType: DeviceModelImageType? = null
    ) : ImageSource()

    data class DeviceModelImageJson protected constructor(
        val deviceModelImageJson: String?,
        val deviceModelImageType: DeviceModelImageType
    ) : ImageSource()
}
