package com.ralrevel.add_device.data.model

/**
 * Add ways by what they do, numbered as AddType's.
 */
object AddWayType {
    /** Adding a device found by searching the LAN. */
    @JvmStatic
    fun searchWay(): Int = 2
}
