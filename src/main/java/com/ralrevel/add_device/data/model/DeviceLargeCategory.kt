package com.ralrevel.add_device.data.model

import java.io.Serializable

/**
 * 大分类数据: a large category of the device-type list with its small categories.
 */
data class DeviceLargeCategory(
    val largeCategoryName: String?,
    val deviceSmallCategoryList: List<DeviceSmallCategory>
) : Serializable
