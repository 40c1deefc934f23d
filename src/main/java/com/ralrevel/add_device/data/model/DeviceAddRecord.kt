package com.ralrevel.add_device.data.model

/**
 * One entry of the add-device history: the device's serial number, model, code, catalog and image.
 */
data class DeviceAddRecord(
    val sn: String,
    val deviceModel: String,
    val scCode: String?,
    val catalog: String?,
    val deviceImage: String?,
)
