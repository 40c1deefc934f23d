package com.ralrevel.add_device.data.model

/**
 * The device type picked in the type list, handed to the host bridge to check and start adding it.
 */
data class SelectDeviceInfo(
    val deviceModel: String,
    val deviceImageUrl: String?,
    val deviceType: String?,
    val sid: String?,
    val alias: String?,
    val isPart: Boolean,
)
