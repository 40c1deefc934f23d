/*
 * Keeps the same MAC-and-serial deduplicated list for DEVICE_NET_INFO_EX records, reading szMac
 * and szSerialNo directly from each record, and adds clearing and a full listing. Every public
 * method holds lock while it touches the list, so the private helpers only ever run inside it.
 */
package app.device.store

import com.company.NetSDK.DEVICE_NET_INFO_EX

object DeviceCache {
    /**
     * Returns the object itself, so callers can reach it through an instance accessor.
     */
    val instance: DeviceCache
        get() = this

    private val devices = ArrayList<DEVICE_NET_INFO_EX>()
    private val lock = Any()

    // Drops leading and trailing characters up to ' ', including NUL padding
    private fun trimmed(bytes: ByteArray): String {
        return String(bytes, Charsets.UTF_8).trim { it <= ' ' }
    }

    /**
     * Equal trimmed MAC and equal trimmed serial are both required for a match.
     */
    private fun containsDevice(device: DEVICE_NET_INFO_EX): Boolean {
        return devices.any {
            trimmed(it.szMac) == trimmed(device.szMac) &&
                trimmed(it.szSerialNo) == trimmed(device.szSerialNo)
        }
    }

    private fun replaceDevice(device: DEVICE_NET_INFO_EX) {
        val target = devices.firstOrNull {
            trimmed(it.szMac) == trimmed(device.szMac) &&
                trimmed(it.szSerialNo) == trimmed(device.szSerialNo)
        } ?: return
        devices[devices.indexOf(target)] = device
    }

    fun addDevice(device: DEVICE_NET_INFO_EX) {
        synchronized(lock) {
            if (!containsDevice(device)) {
                devices.add(device)
            } else {
                replaceDevice(device)
            }
        }
    }

    fun clearDevices() {
        synchronized(lock) {
            devices.clear()
        }
    }

    /**
     * Returns a copy made under lock, so callers can iterate it while other threads add or clear
     * entries.
     */
    fun getDevices(): List<DEVICE_NET_INFO_EX> {
        synchronized(lock) {
            return ArrayList(devices)
        }
    }

    fun getDeviceByMac(deviceMac: String): DEVICE_NET_INFO_EX? {
        synchronized(lock) {
            // deviceMac is not trimmed, so a padded or spaced argument finds nothing and the
            // result is null.
            return devices.firstOrNull { trimmed(it.szMac) == deviceMac }
        }
    }
}
