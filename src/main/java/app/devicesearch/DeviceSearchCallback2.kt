/*
 * Turns each device-search result from the network SDK into a SearchDeviceDTO, sends it to Flutter
 * and caches it. invoke decodes the SDK structure into strings and flags, drops entries lacking
 * MAC, IP or serial or with an invalid IP, and builds the DTO. Every accepted DTO goes to
 * UploadDeviceDataEventChannel on the UI thread. Only DTOs whose resolved type is in deviceTypes
 * go on to SearchDeviceCache, DeviceCache and NetDeviceInfoCache, and then to SearchDeviceStore
 * observers on the UI thread.
 */
package app.devicesearch

import android.text.TextUtils
import com.company.NetSDK.CB_fSearchDevicesCBEx
import com.company.NetSDK.DEVICE_NET_INFO_EX2
import com.google.gson.Gson
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.UploadDeviceDataEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.SearchDeviceDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.DeviceTypeEnum
import com.ralrevel.add_device.utils.AddDeviceUtil
import device.cache.DeviceCache
import device.cache.NetDeviceInfoCache
import device.cache.SearchDeviceCache
import observer.SearchDeviceStore
import util.ByteStrings
import provider.ActivityProvider

object DeviceSearchCallback2 : CB_fSearchDevicesCBEx {

    /**
     * Computed once when the object is first used, so it is not re-read on each callback.
     */
    private val deviceTypes = DeviceTypeEnum.getAvailableDeviceTypes()

    /**
     * 向 Flutter 发送设备搜索数据事件
     */
    private fun sendToChannel(dto: SearchDeviceDTO) {
        UploadDeviceDataEventChannel.send(Gson().toJson(dto))
    }

    /**
     * 将缓存中同 MAC 的设备（若有）或当前设备交给 SearchDeviceStore
     */
    private fun saveOrUpdateDevice(dto: SearchDeviceDTO) {
        // A device already cached under this MAC is passed to observers in place of the freshly
        // built DTO.
        val cached = SearchDeviceCache.findByMac(dto.deviceMac)
        if (cached != null) {
            SearchDeviceStore.notifyObservers(cached)
        } else {
            SearchDeviceStore.notifyObservers(dto)
        }
    }

    override fun invoke(
        loginId: Long,
        extend: DEVICE_NET_INFO_EX2?
    ) {
        if (extend == null) {
            return
        }
        val info = extend.stuDevInfo
        // The SDK fields are fixed-size byte arrays, so the trim predicate strips NUL padding as
        // well as whitespace; String(ByteArray) decodes with the platform default charset.
        val ip = String(info.szIP).trim { it <= ' ' }
        val subnetMask = String(info.szSubmask).trim { it <= ' ' }
        val gateway = String(info.szGateway).trim { it <= ' ' }
        val mac = String(info.szMac).trim { it <= ' ' }
        val sn = String(info.szSerialNo).trim { it <= ' ' }
        val port = info.nPort
        val httpPort = info.nHttpPort

        val devName = String(info.szDevName).trim { it <= ' ' }
        val userName = String(info.szUserName).trim { it <= ' ' }
        val password = String(info.szPassWord).trim { it <= ' ' }

        val softwareVersion = String(info.szDevSoftVersion).trim { it <= ' ' }

        val devType = String(info.szDeviceType).trim { it <= ' ' }
        val subClass = ByteStrings.toText(extend.szDeviceSubClass)
        val detailType = String(info.szDetailType).trim { it <= ' ' }
        val segChannel = info.wVideoInputCh
        val flag = info.dwUnLoginFuncMask
        var pushService = false
        var registrationError = false
        var p2pService = false
        var wifiService = false
        var cloudService = false
        var netTypeService = false
        // netTypeService is true if any bit in 0xFF00 is set. For example, flag 0x0800 sets none
        // of the named flags but still sets netTypeService. A zero mask leaves every flag false.
        if (flag != 0) {
            // 未登录功能掩码 bit8-15
            registrationError =
                (flag and 0x100) != 0
            pushService =
                (flag and 0x200) != 0
            p2pService =
                (flag and 0x400) != 0
            wifiService =
                (flag and 0x1000) != 0
            cloudService =
                (flag and 0x8000) != 0
            netTypeService = pushService || registrationError || p2pService || wifiService || cloudService ||
                (flag and 0x800) != 0 || (flag and 0x2000) != 0 || (flag and 0x4000) != 0
        }

        // Lowercased so that any casing of "multicast" matches, which makes broadcast and
        // multicast exact complements.
        val verifyData = String(info.verifyData).trim { it <= ' ' }.lowercase()
        val searchedByBroadcast = verifyData != "multicast"

        val searchedByMulticast = String(info.verifyData).trim { it <= ' ' }.lowercase() == "multicast"

        var dhcpEnable = info.bDhcpEn
        // For broadcast results, bDhcpEn is replaced by bits 2–3 of bySpecialAbility. For example,
        // 0x04 gives (4 shr 2) and 3 = 1, so DHCP is on, while 0x0C gives 3, so DHCP is off.
        if (searchedByBroadcast) {
            val b = info.bySpecialAbility.toInt()
            val capsIPv4 = (b shr 2) and 0x03 // bit2-3
            dhcpEnable = (capsIPv4 == 1 || capsIPv4 == 2)
        }

        val bystatus = info.byInitStatus
        // Only the low two bits are checked. For example, byInitStatus 0x81 gives 1, so the device
        // is uninitialized, while 0x02 gives 2, so it counts as initialized.
        val deviceInitialized = (bystatus and 3) != 1
        val supportInitialize = (info.bySpecialAbility.toInt() and 4) == 4
        // The top two bits must be exactly binary 10. For example, 0x80 yields true, but 0xC0
        // yields 192 and therefore false.
        val supportResetPassword = (bystatus and 192) == 128
        val resetPasswordVersion = info.byPwdFindVersion.toInt() == 0

        val role = extend.byRole.toInt() == 1

        val vendor = ByteStrings.toText(info.szVendor)
        val netCardList = arrayListOf<String>()
        val leader = ByteStrings.toText(extend.szLeader)
        val pwdv0 = info.byPwdResetWay.toInt() == 0
        val old = info.stuBridgeNetCardsMacList
        val iterator = old.iterator() // array
        while (iterator.hasNext()) {
            val one = iterator.next()
            netCardList.add(ByteStrings.toText(one.szNetCardMac))
        }


        // These checks run only after every field has been decoded; a rejected entry is neither
        // sent to Flutter nor cached.
        if (TextUtils.isEmpty(mac)) {
            return
        }
        if (TextUtils.isEmpty(ip)) {
            return
        }
        if (TextUtils.isEmpty(sn)) {
            return
        }
        if (!AddDeviceUtil.isValidIp(ip)) {
            return
        }


        var label = devType
        // An IPC with more than one video input becomes IPC_2. A single-channel IPC keeps an IPC_2
        // label only if the cache already holds that serial number as IPC_2, so a device keeps an
        // earlier classification.
        if (devType == DeviceTypeEnum.IPC.deviceType) {
            if (segChannel > 1) {
                label = DeviceTypeEnum.IPC_2.deviceType
            } else {
                val cacheDevice = SearchDeviceCache.findBySn(sn)
                if (cacheDevice?.deviceType == DeviceTypeEnum.IPC_2.deviceType) {
                    label = DeviceTypeEnum.IPC_2.deviceType
                }
            }
        }
        val s = extend.stuPwdEnhance
        val nCombine = s.nCombine // 密码组成


        val deviceInfo = SearchDeviceDTO().apply {
            this.deviceIp = ip
            this.deviceSubnetMask = subnetMask
            this.deviceGateway = gateway
            this.deviceMac = mac
            this.deviceSn = sn
            this.devicePort = port
            this.deviceHttpPort = httpPort
            this.deviceName = devName
            this.deviceUsername = userName
            this.devicePassword = password
            this.deviceSoftwareVersion = softwareVersion
            this.deviceType = DeviceTypeEnum.getDeviceRealType(label, subClass)
            this.deviceSubClass = subClass
            this.deviceDetailType = detailType
            this.deviceChannelCount = segChannel
            this.isDhcpEnable = dhcpEnable
            this.isSearchedByBroadcast = searchedByBroadcast
            this.isSearchedByMulticast = searchedByMulticast
            this.isDeviceInitialized = deviceInitialized
            this.isSupportInitialize = supportInitialize
            this.isSupportResetPwd = supportResetPassword
            this.isResetPwdOldVersion = resetPasswordVersion
            this.isRole = role
            this.deviceVendor = vendor
            this.deviceNetCardsMacList = netCardList
            this.leader = leader
            this.isResetPwdV0 = pwdv0
            this.isNewNetworkDevice = netTypeService
            this.isSupportCountryCode = registrationError
            this.isSupportWan = p2pService
            this.isSupportWifi = wifiService
            this.isSupportCloud = cloudService
            this.supStap = extend.bStap
            this.nCombine = nCombine
        }
        val currentActivity = ActivityProvider.getActivityBinding()?.activity
        // The DTO is sent before the type filter below, so Flutter also receives devices of
        // unsupported types. If there is no current activity, the send is skipped.
        currentActivity?.runOnUiThread { sendToChannel(deviceInfo) }
        if (!deviceTypes.contains(deviceInfo.deviceType)) {
            return
        }
        if (devType == "VTH") {
            try {
                // Marks versions below 4.7. For example, "4.6.1" gives [4,6], which is true;
                // "4.7.0" is false; "5" gives [5], and getOrElse supplies 0, so it is false. A
                // non-numeric part throws, and the catch sets false.
                val split = softwareVersion
                    .split(".").take(2).map { it.toInt() }.let { it[0] < 4 || (it[0] == 4 && it.getOrElse(1) { 0 } < 7) }
                deviceInfo.isLowVersionVTH = split
            } catch (e: Exception) {
                deviceInfo.isLowVersionVTH = false
            }
        }
        if (devType == "BSC") {
            deviceInfo.isBSC = true
        }
        // All three caches are written before observers run, so observers can look the device up
        // in them.
        SearchDeviceCache.addDevice(
            deviceInfo
        )
        DeviceCache.addOrUpdateDevice(info)
        NetDeviceInfoCache.addDevice(extend)
        // 切回主线程通知
        ActivityProvider.getActivityBinding()?.activity?.runOnUiThread {
            saveOrUpdateDevice(deviceInfo)
        }

    }

}
