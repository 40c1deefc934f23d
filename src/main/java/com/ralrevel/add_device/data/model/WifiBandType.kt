package com.ralrevel.add_device.data.model

/**
 * The Wi-Fi bands a device can join, in the comma-separated form of its band list.
 */
object WifiBandType {
    @JvmStatic
    fun singleBand(): String = "2.4Ghz"

    @JvmStatic
    fun dualBand(): String = "2.4Ghz,5Ghz"
}
