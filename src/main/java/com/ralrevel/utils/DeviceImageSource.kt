/*
 * Describes where a device image comes from in one of three ways: a model with an optional sid, a
 * model-image JSON string with a required type, or a direct URL.
 */
package com.ralrevel.utils

import com.ralrevel.constant.DeviceModelImageType

sealed class DeviceImageSource {
    data class TypeOrSid(
        val deviceModel: String,
        val sid: String?,
        val deviceModelImageType: DeviceModelImageType? = null
    ) : DeviceImageSource()

    data class DeviceModelImageJson(
        val deviceModelImageJson: String? = null,
        val deviceModelImageType: DeviceModelImageType
    ) : DeviceImageSource()

    data class Direct(val url: String) : DeviceImageSource()
}
