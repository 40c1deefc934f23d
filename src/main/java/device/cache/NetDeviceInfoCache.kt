/*
 * Keeps a deduplicated list of raw network device records, where two records match when their
 * trimmed MAC and serial buffers are equal. addDevice appends a new record or replaces the
 * matching one in place, and findByMac looks one up under the same lock.
 */
package device.cache

import com.company.NetSDK.DEVICE_NET_INFO_EX2

/**
 * 原始设备信息缓存
 */
object NetDeviceInfoCache {
    //设备缓存区
    private val devices = ArrayList<DEVICE_NET_INFO_EX2>()

    private val lock = Any()


    //将字节数组转换成字符串并去掉首尾的空白及控制字符
    private fun trimmed(bytes: ByteArray): String {
        // Trimming every char at or below a space also strips NUL padding left in fixed-size byte
        // buffers.
        return String(bytes, Charsets.UTF_8).trim { it <= ' ' }
    }


    private fun containsDevice(
        device: DEVICE_NET_INFO_EX2
    ): Boolean {
        return devices.any {
            trimmed(it.stuDevInfo.szMac)==trimmed(device.stuDevInfo.szMac) && trimmed(it.stuDevInfo.szSerialNo) == trimmed(device.stuDevInfo.szSerialNo)
        }
    }


    private fun replaceDevice(ex: DEVICE_NET_INFO_EX2){
        val device1 = devices.firstOrNull {
            trimmed(it.stuDevInfo.szMac)==trimmed(ex.stuDevInfo.szMac) && trimmed(it.stuDevInfo.szSerialNo) == trimmed(
                ex.stuDevInfo.szSerialNo)
        }?:return
        val indexOf = devices.indexOf(device1)
        devices[indexOf] = ex
    }


    fun addDevice(device: DEVICE_NET_INFO_EX2){
        synchronized(lock){
            if(!containsDevice(device)){
                devices.add(device)
            }else {
                replaceDevice(device)
            }
        }
    }

    /**
     * 通过MAC获取设备
     */
    fun findByMac(deviceMac: String): DEVICE_NET_INFO_EX2? {
        synchronized(lock) {
            return devices.firstOrNull {
                // Only the stored MAC is trimmed, so the argument must already be trimmed to
                // match.
                trimmed(it.stuDevInfo.szMac) == deviceMac
            }
        }
    }
}
