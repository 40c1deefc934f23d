package com.ralrevel.add_device.data.model

/**
 * How a device is paired, numbered as the add ways are (0 is the device's own hotspot).
 */
object PairModes {
    const val softAp = 0
}
