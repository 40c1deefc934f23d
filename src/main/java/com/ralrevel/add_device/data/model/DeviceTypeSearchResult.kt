package com.ralrevel.add_device.data.model

import java.io.Serializable

/**
 * 搜索结果
 */
data class DeviceTypeSearchResult(val keyword: String?,val filterTypeList:MutableList<DeviceType>): Serializable
