/*
 * Keeps a process-wide list of discovered network devices with no duplicates, where a device is
 * identified by its MAC plus its serial number. The public methods take the shared lock before
 * touching the list, and the private helpers rely on the caller already holding it. Reads return a
 * copy of the list or a single element.
 */
package device.cache

import com.company.NetSDK.DEVICE_NET_INFO_EX

object DeviceCache {
    // 设备缓存列表，访问时需持有 lock
    internal val devices = ArrayList<DEVICE_NET_INFO_EX>()

    // 锁对象，用于同步操作
    private val lock = Any()

    /**
     * 判断设备是否已存在（MAC 地址与序列号均相同）
     * @param newDevice 要检查的设备
     * @return 如果设备存在则返回true，否则返回false
     */
    private fun containsDevice(newDevice: DEVICE_NET_INFO_EX): Boolean {
        return devices.any {
            // The byte arrays are decoded as UTF-8 and every char <= ' ' is trimmed from both
            // ends, which removes NUL padding as well as whitespace before comparing.
            it.szMac.toString(Charsets.UTF_8).trim { c -> c <= ' ' } == newDevice.szMac.toString(
                Charsets.UTF_8
            ).trim { c -> c <= ' ' } &&
                    it.szSerialNo.toString(Charsets.UTF_8).trim { c -> c <= ' ' } == newDevice.szSerialNo.toString(
                Charsets.UTF_8
            ).trim { c -> c <= ' ' }
        }
    }

    /**
     * 替换已存在的设备
     * @param newDevice 新设备
     */
    private fun replaceDevice(newDevice: DEVICE_NET_INFO_EX) {
        // 找到并替换相同唯一标识的设备
        val existing = devices.firstOrNull {
            it.szMac.toString(Charsets.UTF_8).trim { c -> c <= ' ' } == newDevice.szMac.toString(
                Charsets.UTF_8
            ).trim { c -> c <= ' ' } &&
                    it.szSerialNo.toString(Charsets.UTF_8).trim { c -> c <= ' ' } == newDevice.szSerialNo.toString(
                Charsets.UTF_8
            ).trim { c -> c <= ' ' }
        } ?: return

        // Only the first matching entry is replaced, and it keeps its position in the list.
        devices[devices.indexOf(existing)] = newDevice
    }

    /**
     * 添加设备到缓存，已存在则替换
     * @param newDevice 要添加的设备
     */
    fun addOrUpdateDevice(newDevice: DEVICE_NET_INFO_EX) {
        synchronized(lock) {
            // The check and the replace both run under the lock, so no other thread can insert in
            // between. A device with the same MAC and serial replaces the cached entry; the same
            // MAC with a different serial is appended.
            if (!containsDevice(newDevice)) {
                devices.add(newDevice)
            } else {
                replaceDevice(newDevice)
            }
        }
    }

    /**
     * 清空缓存中的设备
     */
    fun clearDevices() {
        synchronized(lock) {
            devices.clear()
        }
    }

    /**
     * 获取所有缓存的设备
     * @return 包含所有缓存设备的列表
     */
    fun getDevices(): MutableList<DEVICE_NET_INFO_EX> {
        synchronized(lock) {
            // Returns a copy, so callers can iterate or modify it without holding the lock.
            return ArrayList(devices)
        }
    }

    /**
     * 根据设备的唯一标识（MAC地址）获取设备
     * @param deviceMac 设备的MAC地址
     * @return 匹配的设备，如果没有找到则返回null
     */
    fun getDeviceByMac(deviceMac: String): DEVICE_NET_INFO_EX? {
        synchronized(lock) {
            return devices.find {
                // deviceMac itself is not trimmed, so it must equal the trimmed stored form
                // exactly; if several entries share a MAC, the earliest one in the list is
                // returned.
                it.szMac.toString(Charsets.UTF_8).trim { c -> c <= ' ' } == deviceMac
            }
        }
    }
}
