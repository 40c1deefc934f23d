/*
 * Keeps one process-wide list of DEVICE_NET_INFO_EX2 records, keyed by the trimmed MAC and serial
 * number in stuDevInfo. addDevice either appends a record or overwrites the stored one in place,
 * and getDeviceByMac reads the list; both hold lock for the whole list access.
 */
package app.device.store

import com.company.NetSDK.DEVICE_NET_INFO_EX2

object Device2Cache {
    private val devices = ArrayList<DEVICE_NET_INFO_EX2>()
    private val lock = Any()

    // Drops leading and trailing characters up to ' ', including NUL padding
    private fun trimmed(bytes: ByteArray): String {
        return String(bytes, Charsets.UTF_8).trim { it <= ' ' }
    }

    /**
     * Runs only inside addDevice's lock. A record matches only when both MAC and serial number are
     * equal, so the same MAC with a new serial is stored as a separate entry.
     */
    private fun containsDevice(device: DEVICE_NET_INFO_EX2): Boolean {
        return devices.any {
            trimmed(it.stuDevInfo.szMac) == trimmed(device.stuDevInfo.szMac) &&
                trimmed(it.stuDevInfo.szSerialNo) == trimmed(device.stuDevInfo.szSerialNo)
        }
    }

    /**
     * The newer record takes over the matched entry's position in the list.
     */
    private fun replaceDevice(device: DEVICE_NET_INFO_EX2) {
        val target = devices.firstOrNull {
            trimmed(it.stuDevInfo.szMac) == trimmed(device.stuDevInfo.szMac) &&
                trimmed(it.stuDevInfo.szSerialNo) == trimmed(device.stuDevInfo.szSerialNo)
        } ?: return
        devices[devices.indexOf(target)] = device
    }

    fun addDevice(device: DEVICE_NET_INFO_EX2) {
        synchronized(lock) {
            if (!containsDevice(device)) {
                devices.add(device)
            } else {
                replaceDevice(device)
            }
        }
    }

    /**
     * The argument is compared exactly as given, so the caller must pass a MAC with no padding or
     * surrounding spaces.
     */
    fun getDeviceByMac(deviceMac: String): DEVICE_NET_INFO_EX2? {
        synchronized(lock) {
            return devices.firstOrNull { trimmed(it.stuDevInfo.szMac) == deviceMac }
        }
    }
}
