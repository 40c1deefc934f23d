/*
 * Holds the saved passwords for one device; equality and hashing use only deviceId, so the pwds
 * list never affects comparison.
 */
package com.galtedex.core.play

class DevicePwdsBean {
    var deviceId: String = ""
    var pwds: ArrayList<String> = arrayListOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DevicePwdsBean
        if (deviceId != other.deviceId) return false
        return true
    }

    override fun hashCode(): Int {
        return deviceId.hashCode()
    }
}
