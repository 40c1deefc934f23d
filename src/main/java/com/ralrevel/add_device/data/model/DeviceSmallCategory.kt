package com.ralrevel.add_device.data.model

import java.io.Serializable

/**
 * 小分类数据
 */
data class DeviceSmallCategory(val smallCategoryName: String?,val modelList:List<DeviceType>,var isExpand:Boolean = false): Serializable
