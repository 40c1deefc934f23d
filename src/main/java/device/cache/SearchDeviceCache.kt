/*
 * Caches search results in three lists, and each added device goes into all of them: a broadcast
 * list, a multicast list and a pending list of devices heard since the last online check.
 * addDevice first types BSC devices that have an empty subtype from MACs seen earlier with an ASI
 * or ASC subtype, then inserts or merges the device into each list. updateOnlineStatus marks
 * broadcast entries online only if they reappeared in pending, then empties pending, so each call
 * reflects the adds since the previous one.
 */
package device.cache

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.SearchDeviceDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.DeviceTypeEnum

object SearchDeviceCache {

    /**
     *广播搜索设备缓存
     */
    private val broadcastDevices = ArrayList<SearchDeviceDTO>()

    /**
     * 待检测设备
     */
    private var pendingDevices = ArrayList<SearchDeviceDTO>()

    /**
     * 组播搜索设备缓存
     */
    private val multicastDevices = ArrayList<SearchDeviceDTO>()

    /**
     * 互斥锁
     */
    private val lock = Any()

    /**
     * 存储以 ASI 子类型出现过的设备 MAC
     */
    private val bscAsiMacs = HashMap<String, String>()

    //存储以 ASC 子类型出现过的设备 MAC
    private val bscAscMacs = HashMap<String, String>()


    /**
     * 设备是否存在缓存中
     */
    private fun containsDevice(
        cache: ArrayList<SearchDeviceDTO>,
        device: SearchDeviceDTO
    ): Boolean {
        return cache.any {
            it.deviceMac == device.deviceMac && it.deviceSn == device.deviceSn
        }
    }


    /**
     * Finds the cached entry with the same MAC and SN and, except in one case, replaces it with
     * the incoming dto after copying some cached fields into it. Example: the cached entry is TTLV
     * and the incoming one is not, so only the cached name is updated and the list is left
     * unchanged.
     */
    private fun mergeDevice(list: ArrayList<SearchDeviceDTO>, dto: SearchDeviceDTO) {
        val dto1 = list.firstOrNull {
            it.deviceMac == dto.deviceMac && it.deviceSn == dto.deviceSn
        } ?: return

        val indexOf = list.indexOf(dto1)
        if (dto1.isTTLV && !dto.isTTLV) {
            dto1.deviceName = dto.deviceName
            return
        } else if (!dto1.isTTLV && dto.isTTLV) {
            dto.deviceName = dto1.deviceName
        }
        //厂商为空时沿用已缓存的厂商
        if (dto.deviceVendor.isEmpty()) {
            dto.deviceVendor = dto1.deviceVendor
        }
        // 组播数据被广播数据覆盖时，保留通道数和名称
        if (dto1.isSearchedByMulticast && dto.isSearchedByBroadcast) {
            dto.deviceChannelCount = dto1.deviceChannelCount
            dto.deviceName = dto1.deviceName
        }
        //广播搜索到的设备沿用已缓存的 nCombine
        if (dto.isSearchedByBroadcast) {
            dto.nCombine = dto1.nCombine
        }

        //设备名称同步
        if (dto1.deviceName.isNotEmpty() && dto.isSearchedByBroadcast) {
            dto.deviceName = dto1.deviceName
        }

        // The incoming dto itself is mutated and stored, so the same object ends up in several
        // lists and later merges see fields copied by earlier ones.
        list[indexOf] = dto
    }



    fun addDevice(device: SearchDeviceDTO) {
        synchronized(lock){
            //记录 ASI 子类型的设备 MAC
            rememberBSC(device.deviceMac, device.deviceSubClass)

            //记录 ASC 子类型的设备 MAC
            rememberASC(device.deviceMac,device.deviceSubClass)
            if(device.isBSC && device.deviceSubClass.isEmpty() && bscAsiMacs.containsKey(device.deviceMac)){
                //设备子类型为空，而该 MAC 曾以 ASI 子类型出现过，则视为 ASI
                device.deviceType = DeviceTypeEnum.BSC_ASI.deviceType
            }

            //设备子类型为空，而该 MAC 曾以 ASC 子类型出现过，则视为 ASC
            if(device.isBSC && device.deviceSubClass.isEmpty() && bscAscMacs.containsKey(device.deviceMac)){
                device.deviceType = DeviceTypeEnum.BSC_ASC.deviceType
            }

            // The same device object is added to or merged into all three lists, broadcast list
            // first.
            if (!containsDevice(broadcastDevices, device)) {
                broadcastDevices.add(device)
            } else {
                mergeDevice(broadcastDevices, device)
            }

            if (!containsDevice(pendingDevices, device)) {
                pendingDevices.add(device)
            } else {
                mergeDevice(pendingDevices, device)
            }

            // 添加到组播列表
            if (!containsDevice(multicastDevices, device)) {
                multicastDevices.add(device)
            } else {
                mergeDevice(multicastDevices, device)
            }
        }
    }






    /**
     * 记录ASC包
     */
    fun rememberASC(deviceMac: String, deviceSubClass: String) {
        if (deviceSubClass == DeviceTypeEnum.BSC_ASC.deviceType) {
            bscAscMacs[deviceMac] = DeviceTypeEnum.BSC_ASC.deviceType
        }
    }


    /**
     * 记录ASI包
     */
    fun rememberBSC(deviceMac: String, deviceSubClass: String) {
        if (deviceSubClass == DeviceTypeEnum.BSC_ASI.deviceType) {
            bscAsiMacs[deviceMac] = DeviceTypeEnum.BSC_ASI.deviceType
        }
    }

    /**
     * 移除所有缓存设备
     */
    fun clear() {
        // The ASI and ASC MAC maps are not cleared, so subtype inference survives a clear.
        synchronized(lock) {
            broadcastDevices.clear()
            pendingDevices.clear()
            multicastDevices.clear()
        }
    }


    /**
     * 通过SN获取设备
     */
    fun findBySn(deviceSn: String): SearchDeviceDTO? {
        synchronized(lock) {
            // Lists are searched in order broadcast, pending, multicast, and the first SN match
            // wins.
            for (cache in listOf(broadcastDevices, pendingDevices, multicastDevices)) {
                val dto = cache.firstOrNull { it.deviceSn == deviceSn }
                if (dto != null) {
                    return dto
                }
            }
        }
        return null
    }


    /**
     * 获取在线设备清单
     */
    fun getOnlineDevices(): List<SearchDeviceDTO> {
        // Reflects flags set by the last updateOnlineStatus call, not adds made since then.
        return synchronized(lock) { broadcastDevices.filter { it.isDeviceOnline } }
    }

    /**
     * 通过MAC获取设备
     */
    fun findByMac(deviceMac: String): SearchDeviceDTO? {
        synchronized(lock) {
            return broadcastDevices.firstOrNull { it.deviceMac == deviceMac }
                ?: multicastDevices.firstOrNull { it.deviceMac == deviceMac }
        }
    }

    //更新在线状态
    fun updateOnlineStatus() {
        synchronized(lock) {
            for (dto in broadcastDevices) {
                // 在待检测列表中出现过即视为在线
                val dto2 = pendingDevices.firstOrNull {
                    it.deviceMac == dto.deviceMac &&
                            it.deviceSn == dto.deviceSn
                }
                // Example: a device added in this round is in pending and becomes online, while
                // one not added again since the last call becomes offline.
                dto.isDeviceOnline = dto2 != null
            }
            // Clearing starts a new round, so a second call with no adds in between marks every
            // broadcast device offline.
            pendingDevices.clear()
        }
    }


}
