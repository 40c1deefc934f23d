package com.ralrevel.add_device.data.model

/**
 * The add ways (config modes) of a device: 0 soft AP, 1 SIM card, 2 LAN, 4 Bluetooth, 5 sound
 * wave.
 */
object AddType {
    /** The order the add ways are offered in when a device lists no modes of its own. */
    @JvmStatic
    fun getPriorityList(): List<Int> = listOf(4, 0, 5, 2, 1)
}
