package com.ralrevel.add_device.data.model

import java.io.Serializable

/**
 * The device-type catalog: the large categories, and the models that belong to none of them.
 */
data class DeviceCatalogList(
    val catalogList: List<DeviceLargeCategory>,
    val wasteList: List<DeviceType>
) : Serializable
