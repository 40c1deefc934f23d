/*
 * Receives each device-search result from the network SDK callback and turns the raw byte-array
 * record into a SearchDeviceDTO. invoke decodes the text fields and derives flags from bitmasks.
 * It drops records that lack a MAC, IP or SN, or whose IP is invalid, and then posts the DTO as
 * JSON to the channel on the UI thread. Records whose resolved type is known are then written to
 * three caches and announced to observers on the UI thread. SearchDeviceCache is both read (IPC_2
 * by SN, notification by MAC) and written here, so earlier results shape how later ones are
 * reported.
 */
package app.device.search

import app.bytes.trimBytesToString
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.DeviceChannelHolder
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.SearchDeviceDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.DeviceTypeEnum
import app.device.notify.SearchDeviceHubObservable
import app.device.store.Device2Cache
import app.device.store.DeviceCache
import app.device.store.SearchDeviceCache
import app.devconfig.DeviceValidator
import provider.ActivityProvider
import com.company.NetSDK.CB_fSearchDevicesCBEx
import com.company.NetSDK.DEVICE_NET_INFO_EX
import com.company.NetSDK.DEVICE_NET_INFO_EX2
import com.google.gson.Gson

/**
 * 搜索设备结果回调
 */
object DeviceSearchCallback3 : CB_fSearchDevicesCBEx {
    /**
     * Computed once when the object is first used, then reused by every callback as the allow-list
     * of resolved type names.
     */
    private val deviceTypes = DeviceTypeEnum.getDeviceTypeNames()

    /**
     * 发送信息到频道
     */
    private fun sendDeviceToChannel(deviceInfo: SearchDeviceDTO) {
        // Serializes the whole DTO, with every field set in invoke, using a new Gson instance per
        // call, and sends the JSON text as one channel event.
        DeviceChannelHolder.channel.sendEvent(Gson().toJson(deviceInfo))
    }

    /**
     * 通知，重复的信息以上次为准
     */
    private fun notifyDevice(deviceInfo: SearchDeviceDTO) {
        // Looks up by MAC; when a cached entry exists it is sent instead of the argument, so
        // observers get whatever the cache holds when the UI thread runs this, not necessarily the
        // record just built.
        val deviceInfoCache: SearchDeviceDTO? =
            SearchDeviceCache
                .findDeviceByMac(deviceInfo.deviceMac)
        if (deviceInfoCache != null) {
            SearchDeviceHubObservable.notifyObservers(deviceInfoCache)
        } else {
            SearchDeviceHubObservable.notifyObservers(deviceInfo)
        }

    }

    /**
     * @param m_lLoginHandle    句柄
     * @param netInfo           设备网络信息
     */
    override fun invoke(m_lLoginHandle: Long, netInfo: DEVICE_NET_INFO_EX2?) {
        // A null record is ignored entirely: nothing is cached, sent or notified.
        if (netInfo != null) {
            val deviceInfo: DEVICE_NET_INFO_EX = netInfo.stuDevInfo
            //设备IP
            val deviceIp = String(deviceInfo.szIP, Charsets.UTF_8).trim { it <= ' ' }

            //子网掩码
            val deviceSubnetMask = String(deviceInfo.szSubmask, Charsets.UTF_8).trim { it <= ' ' }

            //网关
            val deviceGateway = String(deviceInfo.szGateway, Charsets.UTF_8).trim { it <= ' ' }

            //设备mac
            val deviceMac = String(deviceInfo.szMac, Charsets.UTF_8).trim { it <= ' ' }

            //设备SN
            val deviceSn = String(deviceInfo.szSerialNo, Charsets.UTF_8).trim { it <= ' ' }

            //端口
            val devicePort = deviceInfo.nPort

            //HTTP端口
            val deviceHttpPort = deviceInfo.nHttpPort

            //设备名称
            val deviceName = String(deviceInfo.szDevName, Charsets.UTF_8).trim { it <= ' ' }

            //用户名
            val deviceUsername = String(deviceInfo.szUserName, Charsets.UTF_8).trim { it <= ' ' }
            //密码
            val devicePassword = String(deviceInfo.szPassWord, Charsets.UTF_8).trim { it <= ' ' }

            //软件版本
            val deviceSoftwareVersion =
                String(deviceInfo.szDevSoftVersion, Charsets.UTF_8).trim { it <= ' ' }

            // The channel count feeds both the IPC_2 decision below and deviceChannelCount.
            val videoInputChannels = deviceInfo.wVideoInputCh
            // This is a var because IPC may be rewritten to IPC_2 below; the later VTH and BSC
            // checks compare this raw string, while the DTO and the known-type filter use the
            // value resolved with subClass.
            var deviceType = String(deviceInfo.szDeviceType, Charsets.UTF_8).trim { it <= ' ' }
            val subClass = netInfo.szDeviceSubClass.trimBytesToString()
            val detailType = String(deviceInfo.szDetailType, Charsets.UTF_8).trim { it <= ' ' }
            val sid = String(netInfo.szSID, Charsets.UTF_8).trim { it <= ' ' }
            // These four stay false whenever the mask below is zero, because they are only
            // assigned inside that branch.
            var supportCountryCode = false
            var supportWan = false
            var supportWifi = false
            var supportIocloud = false
            //免登录功能掩码，任一位被置位即视为新网络设备
            val newNetworkDevice =
                if (deviceInfo.dwUnLoginFuncMask != 0) {
                    val publicNetworkTypeIPC = (deviceInfo.dwUnLoginFuncMask
                            and 0x200) != 0
                    val privateNetworkTypeIPC = (deviceInfo.dwUnLoginFuncMask
                            and 0x800) != 0
                    supportCountryCode = (deviceInfo.dwUnLoginFuncMask
                            and 0x100) != 0
                    supportWan = (deviceInfo.dwUnLoginFuncMask
                            and 0x400) != 0
                    supportWifi = (deviceInfo.dwUnLoginFuncMask
                            and 0x1000) != 0
                    supportIocloud = (deviceInfo.dwUnLoginFuncMask
                            and 0x8000) != 0

                    val censorshipNetworkMLLIPC = (deviceInfo.dwUnLoginFuncMask
                            and 0x2000) != 0
                    val privateNetworkTypeIPC2 = (deviceInfo.dwUnLoginFuncMask
                            and 0x4000) != 0
                    // Only the eight tested bits count: a mask of 0x1 is non-zero yet yields
                    // false, while 0x400 alone sets supportWan and makes this true.
                    publicNetworkTypeIPC || privateNetworkTypeIPC ||
                            censorshipNetworkMLLIPC || privateNetworkTypeIPC2 || supportCountryCode
                            || supportWan || supportWifi || supportIocloud
                } else {
                    false
                }

            //校验数据，用来判断本次是否通过多播搜索到
            val verifyData = String(deviceInfo.verifyData, Charsets.UTF_8).trim { it <= ' ' }.lowercase()
            // Exactly one of the two flags is true; raw text " Multicast" trims and lowercases to
            // multicast, giving multicast true, and any other text, including empty, counts as
            // broadcast.
            var searchedByBroadcast: Boolean = verifyData != "multicast"
            var searchedByMulticast: Boolean = verifyData == "multicast"

            var isDhcp = deviceInfo.bDhcpEn

            //广播搜索时，通过bySpecialAbility的第2、3位判断DHCP
            if (searchedByBroadcast) {
                // (value shr 2) and 3 keeps bits 2 and 3: 0x04 gives 1 and 0x08 gives 2, both
                // DHCP, while 0x00 or 0x0C give 0 or 3, meaning no DHCP; multicast results keep
                // bDhcpEn instead.
                val specialAbility = deviceInfo.bySpecialAbility.toInt() shr 2 and 3
                isDhcp = specialAbility == 1 || specialAbility == 2
            }
            //byInitStatus低两位不为1表示已初始化
            val deviceInitialized = (deviceInfo.byInitStatus.toInt() and 3) != 1

            //bySpecialAbility第3位表示支持初始化
            val supportInitialize = (deviceInfo.bySpecialAbility.toInt() and 4) == 4

            //byInitStatus高两位为2表示支持重置密码
            val supportResetPwd = (deviceInfo.byInitStatus.toInt() and 192) == 128
            val resetPwdOldVersion = (deviceInfo.byPwdFindVersion == 0)
            // True only when byRole equals exactly 1; every other value maps to false.
            val role = netInfo.byRole == 0x01.toByte()
            val vendor = deviceInfo.szVendor.trimBytesToString()
            val netCardsMacList = arrayListOf<String>()
            val leader = netInfo.szLeader.trimBytesToString()
            val networkId = String(netInfo.szNetworkID, Charsets.UTF_8).trim { it <= ' ' }
            val resetPwdV0 = deviceInfo.byPwdResetWay == 0
            // Every entry of the bridge list is appended in order, so the DTO list has the same
            // length as the SDK array.
            netInfo.stuBridgeNetCardsMacList.forEach {
                netCardsMacList.add(it.szNetCardMac.trimBytesToString())
            }

            //过滤缺少mac、IP、SN或IP无效的设备
            if (deviceMac == "" || deviceIp == "" || deviceSn == "" || !DeviceValidator.isValidIp(
                    deviceIp
                )
            ) {
                    // Returns before any channel event, caching or notification, so such records
                    // leave no trace.
                    return
            }

            //IPC设备区分是否为IPC_2
            if (deviceType == DeviceTypeEnum.IPC.deviceType) {
                //多通道按IPC_2处理
                if (videoInputChannels > 1) {
                    // A multi-channel IPC is reclassified without consulting the cache.
                    deviceType = DeviceTypeEnum.IPC_2.deviceType
                } else {
                    //IPC中区分第二类IPC
                    val deviceInfoIpc2 = SearchDeviceCache.findDeviceBySn(deviceSn)
                    // A single-channel IPC becomes IPC_2 only if a record with the same SN was
                    // cached earlier as IPC_2; a first sighting stays IPC.
                    if (deviceInfoIpc2?.deviceType == DeviceTypeEnum.IPC_2.deviceType) {
                        deviceType = DeviceTypeEnum.IPC_2.deviceType
                    }
                }
            }
            val nCombine = netInfo.stuPwdEnhance.nCombine

            val deviceInfoDto = SearchDeviceDTO()
            deviceInfoDto.deviceIp = deviceIp
            deviceInfoDto.deviceSubnetMask = deviceSubnetMask
            deviceInfoDto.deviceGateway = deviceGateway
            deviceInfoDto.deviceMac = deviceMac
            deviceInfoDto.deviceSn = deviceSn
            deviceInfoDto.devicePort = devicePort
            deviceInfoDto.deviceHttpPort = deviceHttpPort
            deviceInfoDto.deviceName = deviceName
            deviceInfoDto.deviceUsername = deviceUsername
            deviceInfoDto.devicePassword = devicePassword
            deviceInfoDto.deviceSoftwareVersion = deviceSoftwareVersion
            // The stored type is the resolved one, and that is the value the known-type filter
            // below checks.
            deviceInfoDto.deviceType = DeviceTypeEnum.resolveType(deviceType, subClass)
            deviceInfoDto.deviceSubClass = subClass
            deviceInfoDto.deviceDetailType = detailType
            deviceInfoDto.deviceSid = sid
            deviceInfoDto.deviceChannelCount = videoInputChannels
            deviceInfoDto.dhcpEnable = isDhcp
            deviceInfoDto.searchedByBroadcast = searchedByBroadcast
            deviceInfoDto.searchedByMulticast = searchedByMulticast
            deviceInfoDto.deviceInitialized = deviceInitialized
            deviceInfoDto.supportInitialize = supportInitialize
            deviceInfoDto.supportResetPwd = supportResetPwd
            deviceInfoDto.resetPwdOldVersion = resetPwdOldVersion
            deviceInfoDto.role = role
            deviceInfoDto.deviceVendor = vendor
            deviceInfoDto.deviceNetCardsMacList = netCardsMacList
            deviceInfoDto.leader = leader
            // An empty network ID is stored as null rather than as an empty string.
            deviceInfoDto.networkId = networkId.ifEmpty { null }
            deviceInfoDto.resetPwdV0 = resetPwdV0
            deviceInfoDto.newNetworkDevice = newNetworkDevice
            deviceInfoDto.supportCountryCode = supportCountryCode
            deviceInfoDto.supportWan = supportWan
            deviceInfoDto.supportWifi = supportWifi
            deviceInfoDto.supportCloud = supportIocloud
            deviceInfoDto.supStap = netInfo.bStap
            deviceInfoDto.nCombine = nCombine

            // Sent before the known-type filter, so the channel also receives unknown types; if
            // there is no activity binding or activity, the event is skipped.
            ActivityProvider.getActivityBinding()?.activity?.runOnUiThread {
                sendDeviceToChannel(deviceInfoDto)
            }

            // 如果不是已知设备类型，过滤掉
            if (!deviceTypes.contains(deviceInfoDto.deviceType)) {
                // Unknown types stop here: they are not cached and observers are not notified.
                return
            }

            //关于VTH
            if (deviceType == "VTH") {

                    try {
                        //取版本号前两段与4.7比较
                        val version: List<Int> = deviceSoftwareVersion.split(".").take(2)
                            .map { it.trim().toInt() }
                        // A missing second segment defaults to 0, so "5" compares as 5.0 and "4"
                        // as 4.0.
                        val minor = version.getOrElse(1) { 0 }
                        // For example, 4.6.2 gives [4, 6] and is low, while 4.7.0 and 5.1 are not.
                        deviceInfoDto.lowVersionVTH = version[0] < 4 || (version[0] == 4 && minor < 7)
                    } catch (e: Exception) {
                        // Any parse failure, such as a non-numeric segment or an empty version
                        // string, marks the device as not low version.
                        deviceInfoDto.lowVersionVTH = false
                    }

            }

            //关于BSC
            if (deviceType == "BSC") {

                    // bSC is only ever set to true here; for other types it keeps the DTO default.
                    deviceInfoDto.bSC = true
            }


            // All three caches are written before the UI notification is posted, so the MAC lookup
            // in notifyDevice runs after these writes.
            SearchDeviceCache.addDevice(deviceInfoDto)
            DeviceCache.addDevice(deviceInfo)
            Device2Cache.addDevice(netInfo)

            //切换到UI线程通知
            ActivityProvider.getActivityBinding()?.activity?.runOnUiThread {
                // Posted to the UI thread; without an activity binding, observers get nothing,
                // although the caches above were already updated.
                notifyDevice(deviceInfoDto)
            }


        }

    }
}
