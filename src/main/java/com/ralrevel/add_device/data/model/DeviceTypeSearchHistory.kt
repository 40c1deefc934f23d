/*
 * Wraps a mutable list of search history strings; empty() gives each caller its own new list.
 */
package com.ralrevel.add_device.data.model

import java.io.Serializable

/**
 * 搜索历史
 */
data class DeviceTypeSearchHistory(val typeList: MutableList<String>): Serializable {
    companion object{
        fun  empty():DeviceTypeSearchHistory{
            return  DeviceTypeSearchHistory(ArrayList<String>())
        }
    }
}
