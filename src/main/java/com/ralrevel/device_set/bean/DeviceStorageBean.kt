/*
 * Mutable storage figures; every field has a default, so DeviceStorageBean() needs no arguments.
 */
package com.ralrevel.device_set.bean

data class DeviceStorageBean(
    var totalSpace: Long = 0,
    var usedSpace: Long = 0,
    var status: String? = "",
    var remainLifeTime: Int = 0,
    var vendor: Int = 0//厂商

)
