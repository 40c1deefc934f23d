/*
 * Gathers devices found by searches into three lists, each deduplicated by MAC plus SN, and works
 * out online status by comparing search rounds. addDevice first records ASI or ASC sub-classes per
 * MAC and may retype a BSC device whose sub-class is empty. It then inserts the device into each
 * list, or merges it with the existing entry, all under one lock. flagCache holds only the current
 * round: refreshOnlineStatus marks primaryCache devices online if they also appear there, then
 * empties it. clear empties the lists but leaves the sub-class maps.
 */
package app.device.store

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.SearchDeviceDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.DeviceTypeEnum

/**
 * 搜索设备的缓存
 */
object SearchDeviceCache {
    private val primaryCache = mutableListOf<SearchDeviceDTO>()
    private var flagCache = mutableListOf<SearchDeviceDTO>()
    private val secondaryCache = mutableListOf<SearchDeviceDTO>()
    private val lock = Any()
    private val asiSubClassMap: MutableMap<String, String> = mutableMapOf() // ASI子类缓存<Mac,子类>
    private val ascSubClassMap: MutableMap<String, String> = mutableMapOf() // ASC子类缓存<Mac,子类>


    /** 判断缓存中是否已有 MAC 与 SN 都相同的设备 */
    private fun containsDevice(cache: MutableList<SearchDeviceDTO>, device: SearchDeviceDTO): Boolean {
        return cache.any { it.deviceMac == device.deviceMac && it.deviceSn == device.deviceSn }
    }

    /** 缓存去重合并数据 */
    private fun mergeDevice(cache: MutableList<SearchDeviceDTO>, device: SearchDeviceDTO) {
        // Callers check containsDevice first, so the early return only covers a missing match.
        val item = cache.find { it.deviceMac == device.deviceMac && it.deviceSn == device.deviceSn } ?: return
        val index = cache.indexOf(item)

        // A stored TTLV entry wins: it only takes the new name, and the rest of the non-TTLV
        // record is dropped.
        if (item.isTTLV && !device.isTTLV) {
            item.deviceName = device.deviceName
            return
        }
        // A new TTLV record replaces a non-TTLV one but keeps its stored name.
        if (!item.isTTLV && device.isTTLV) {
            device.deviceName = item.deviceName
        }

        // An empty vendor in the new record inherits the stored vendor.
        if (device.deviceVendor.isEmpty()) {
            device.deviceVendor = item.deviceVendor
        }

        // A broadcast hit after a multicast hit keeps the multicast channel count and name.
        if (item.isSearchedByMulticast && device.isSearchedByBroadcast) {
            device.deviceChannelCount = item.deviceChannelCount
            device.deviceName = item.deviceName
        }

        // nCombine is kept from the stored entry for broadcast results.
        if (device.isSearchedByBroadcast) {
            device.nCombine = item.nCombine
        }

        // Any broadcast result keeps a non-empty stored name, even when the entry did not come
        // from multicast.
        if (item.deviceName.isNotEmpty() && device.isSearchedByBroadcast) {
            device.deviceName = item.deviceName
        }

        // Replacing at the same index keeps the list's order.
        cache[index] = device
    }
    /** 缓存去重合并数据 */
    fun addDevice(device: SearchDeviceDTO) {
        synchronized(lock) {
            // Recording comes before the retyping checks, so a MAC seen once with an ASI or ASC
            // sub-class stays known for later BSC records with an empty sub-class.
            recordAsiSubClass(device.deviceMac, device.deviceSubClass)
            recordAscSubClass(device.deviceMac, device.deviceSubClass)

            // 如果子类为空，但是该 mac 曾记录为 ASI 子类，就判定为 BSC_ASI
            if (device.isBSC && device.deviceSubClass.isEmpty() && asiSubClassMap.containsKey(device.deviceMac)) {
                device.deviceType = DeviceTypeEnum.BSC_ASI.deviceType
            }

            // 如果子类为空，但是该 mac 曾记录为 ASC 子类，就判定为 BSC_ASC
            if (device.isBSC && device.deviceSubClass.isEmpty() && ascSubClassMap.containsKey(device.deviceMac)) {
                // If a MAC is in both maps, this later check wins, so the device ends up as
                // BSC_ASC.
                device.deviceType = DeviceTypeEnum.BSC_ASC.deviceType
            }

            // The same device object goes into every list where it is new.
            if (!containsDevice(primaryCache, device)) {
                primaryCache.add(device)
            } else {
                mergeDevice(primaryCache, device)
            }

            if (!containsDevice(flagCache, device)) {
                flagCache.add(device)
            } else {
                mergeDevice(flagCache, device)
            }

            if (!containsDevice(secondaryCache, device)) {
                secondaryCache.add(device)
            } else {
                mergeDevice(secondaryCache, device)
            }
        }
    }

    // 记录ASC子类
    fun recordAscSubClass(deviceMac: String, deviceSubClass: String) {
        // Only an exact BSC_ASC sub-class is recorded, and these entries are never removed, not
        // even by clear.
        if (deviceSubClass == DeviceTypeEnum.BSC_ASC.deviceType) {
            ascSubClassMap[deviceMac] = DeviceTypeEnum.BSC_ASC.deviceType
        }
    }

    // 记录ASI子类
    fun recordAsiSubClass(deviceMac: String, deviceSubClass: String) {
        if (deviceSubClass == DeviceTypeEnum.BSC_ASI.deviceType) {
            asiSubClassMap[deviceMac] = DeviceTypeEnum.BSC_ASI.deviceType
        }
    }

    // 清空缓存
    fun clear() {
        synchronized(lock) {
            primaryCache.clear()
            flagCache.clear()
            secondaryCache.clear()
        }
    }

    fun findDeviceBySn(deviceSn: String):SearchDeviceDTO?{
        return synchronized(lock) {
            // Lists are searched in order primary, flag, secondary, and the first SN match is
            // returned.
            listOf(primaryCache, flagCache, secondaryCache)
                .flatten()
                .find { it.deviceSn == deviceSn }
        }
    }

    /** 获取主缓存中在线的设备列表 */
    fun getOnlineDevices(): MutableList<SearchDeviceDTO>{
        // Returns a new list, but its elements are the cached objects themselves.
        return synchronized(lock) { primaryCache.filter { it.isDeviceOnline }.toMutableList() }
    }

    /** 根据 MAC 地址搜索设备 */
    fun findDeviceByMac(deviceMac: String): SearchDeviceDTO? {
        synchronized(lock) {
            // flagCache is not searched; primaryCache takes precedence over secondaryCache.
            return primaryCache.find { it.deviceMac == deviceMac }
                ?: secondaryCache.find { it.deviceMac == deviceMac }
        }
    }

    /** 搜索对比的结果刷新在线状态 */
    fun refreshOnlineStatus() {
        synchronized(lock) {
            // 更新 primaryCache 中设备的在线状态
            primaryCache.forEach { device ->
                // 判断是否存在于 flagCache 中
                val isOnline = flagCache.any { it.deviceMac == device.deviceMac && it.deviceSn == device.deviceSn }
                // A device missing from the current round is marked offline.
                device.isDeviceOnline = isOnline
            }

            // 清空 flagCache，供下一轮搜索使用
            flagCache.clear()
        }
    }
}
