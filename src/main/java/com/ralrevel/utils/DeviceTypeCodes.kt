package com.ralrevel.utils

/**
 * Combines a device type and sub-type into one code, e.g. (3, 2) -> 3002.
 * Returns -1 if either value is 0.
 */
object DeviceTypeCodes {

    fun combineTypeCode(devType: Int, devSubType: Int): Int {
        // Zero in either part gives -1 rather than a partial code.
        if (devType == 0 || devSubType == 0) return -1
        // A sub-type of 1000 or more spills into the type digits, e.g. (3, 1002) -> 4002.
        return devType * 1000 + devSubType
    }

}
