/*
 * Turns each device reported by the network SDK's search into a SearchDeviceDTO and publishes it
 * through SearchDeviceRegistry. invoke decodes the fixed-size byte fields of DEVICE_NET_INFO_EX2
 * into text and derives flags from packed bit fields. It settles the device type with help from
 * SearchDeviceCache, then posts the finished DTO to the UI thread, where reportDevice registers
 * it. Apart from the device type list built once, no state is kept between calls, so each callback
 * stands alone.
 */
package app.devicesearch

import android.util.Log
import device.cache.SearchDeviceCache
import com.company.NetSDK.CB_fSearchDevicesCBEx
import com.company.NetSDK.DEVICE_NET_INFO_EX2
import provider.ActivityProvider
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.SearchDeviceDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.DeviceTypeEnum
import observer.SearchDeviceRegistry
import java.util.Locale
import util.ByteStrings

/**
 * A single object, so every search that is given this callback shares the same instance.
 */
object SearchDeviceCallback : CB_fSearchDevicesCBEx {
    private val deviceTypes = DeviceTypeEnum.allDeviceTypes()

    /**
     * Called only from the UI-thread block at the end of invoke, so registration always happens on
     * the main thread.
     */
    private fun reportDevice(searchDeviceDTO: SearchDeviceDTO) {
        SearchDeviceRegistry.register(
            searchDeviceDTO
        )
    }

    /**
     * Runs once per device the SDK reports; handle is not used in building the result.
     */
    override fun invoke(handle: Long, deviceInfo: DEVICE_NET_INFO_EX2?) {
        Log.d("DEBUG", "SearchDeviceByIpsCallback")
        // A null device record is ignored and nothing is reported.
        deviceInfo ?: return
        // Fixed-size C buffers are padded with NUL bytes, so everything up to ' ' is trimmed
        val deviceIp = String(deviceInfo.stuDevInfo.szIP).trim { it <= ' ' }
        val deviceSubnetMask = String(deviceInfo.stuDevInfo.szSubmask).trim { it <= ' ' }
        val deviceGateway = String(deviceInfo.stuDevInfo.szGateway).trim { it <= ' ' }
        val deviceMac = String(deviceInfo.stuDevInfo.szMac).trim { it <= ' ' }
        val deviceSn = String(deviceInfo.stuDevInfo.szSerialNo).trim { it <= ' ' }
        val devicePort = deviceInfo.stuDevInfo.nPort
        val deviceHttpPort = deviceInfo.stuDevInfo.nHttpPort
        val deviceName = String(deviceInfo.stuDevInfo.szDevName).trim { it <= ' ' }
        val username = String(deviceInfo.stuDevInfo.szUserName).trim { it <= ' ' }
        val password = String(deviceInfo.stuDevInfo.szPassWord).trim { it <= ' ' }
        val deviceSoftwareVersion = String(deviceInfo.stuDevInfo.szDevSoftVersion).trim { it <= ' ' }
        val deviceType = String(deviceInfo.stuDevInfo.szDeviceType).trim { it <= ' ' }
        val deviceSubClass = ByteStrings.toText(deviceInfo.szDeviceSubClass)
        val deviceDetailType = String(deviceInfo.stuDevInfo.szDetailType).trim { it <= ' ' }
        val channelCount = deviceInfo.stuDevInfo.wVideoInputCh
        val verifyMode = String(deviceInfo.stuDevInfo.verifyData).trim { it <= ' ' }
        // Any value other than "multicast", including an empty field, counts as broadcast, so
        // exactly one of this flag and the next is true.
        val isSearchedByBroadcast = verifyMode.lowercase(Locale.ROOT) != "multicast"
        val isSearchedByMulticast = String(deviceInfo.stuDevInfo.verifyData).trim { it <= ' ' }.lowercase(Locale.ROOT) == "multicast"
        var isDhcpEnable = deviceInfo.stuDevInfo.bDhcpEn
        // For broadcast results the SDK's DHCP flag is replaced by bits 2–3 of bySpecialAbility.
        // For example, 0b0100 gives 1 and 0b1100 gives 3, and only 1 or 2 means enabled.
        if (isSearchedByBroadcast) {
            isDhcpEnable = (deviceInfo.stuDevInfo.bySpecialAbility.toInt() shr 2 and 3).let {
                it == 1 || it == 2
            }
        }
        val byInitStatus = deviceInfo.stuDevInfo.byInitStatus
        // Only a value of 1 in the low two bits marks the device uninitialized; 0, 2 and 3 count
        // as initialized.
        val isInitialized = (byInitStatus.toInt() and 3) != 1
        val supportInitialize = ((deviceInfo.stuDevInfo.bySpecialAbility.toInt() and 4) == 4)
        // The top two bits must be exactly 10: 0x80 gives true, while 0xC0 gives false.
        val supportResetPwd = (byInitStatus.toInt() and 192) == 128
        val byPwdFindVersion = deviceInfo.stuDevInfo.byPwdFindVersion
        val isRoot = deviceInfo.byRole == 1.toByte()
        val deviceVendor = ByteStrings.toText(deviceInfo.stuDevInfo.szVendor)
        val leader = ByteStrings.toText(deviceInfo.szLeader)
        val macList = ArrayList<String>().apply {
            deviceInfo.stuBridgeNetCardsMacList.forEach {
                add(ByteStrings.toText(it.szNetCardMac))
            }
        }
        // An IPC with more than one video input is promoted to IPC_2. A single-channel IPC is also
        // promoted when the cached entry for the same serial number is IPC_2, so a device once
        // seen as IPC_2 keeps that type.
        val deviceTypeEnum = if (deviceType == DeviceTypeEnum.IPC.deviceType && channelCount > 1) {
            DeviceTypeEnum.IPC_2.deviceType
        } else {
            var result: String
            if (deviceType == DeviceTypeEnum.IPC.deviceType && SearchDeviceCache.findBySn(deviceSn)?.deviceType == DeviceTypeEnum.IPC_2.deviceType) {
                result = DeviceTypeEnum.IPC_2.deviceType
            } else {
                result = deviceType
            }
            result
        }
        val searchDeviceDTO = SearchDeviceDTO().apply {
            this.deviceIp = deviceIp
            this.deviceSubnetMask = deviceSubnetMask
            this.deviceGateway = deviceGateway
            this.deviceMac = deviceMac
            this.deviceSn = deviceSn
            this.devicePort = devicePort
            this.deviceHttpPort = deviceHttpPort
            this.deviceName = deviceName
            this.deviceUsername = username
            this.devicePassword = password
            this.deviceSoftwareVersion = deviceSoftwareVersion
            this.deviceType = DeviceTypeEnum.resolve(deviceTypeEnum, deviceSubClass)
            this.deviceDetailType = deviceDetailType
            this.deviceChannelCount = channelCount
            this.dhcpEnable = isDhcpEnable
            this.searchedByBroadcast = isSearchedByBroadcast
            this.searchedByMulticast = isSearchedByMulticast
            this.deviceInitialized = isInitialized
            this.supportInitialize = supportInitialize
            this.supportResetPwd = supportResetPwd
            this.resetPwdOldVersion = byPwdFindVersion == 0
            this.role = isRoot
            this.deviceVendor = deviceVendor
            this.deviceNetCardsMacList = macList
            this.leader = leader
            this.resetPwdV0 = deviceInfo.stuDevInfo.byPwdResetWay == 0
            this.nCombine = deviceInfo.stuPwdEnhance.nCombine
            if (deviceType == "VTH") {
                try {
                    // For example, "4.6.1" gives [4, 6] and is low, "4.7.0" is not, and "5" gives
                    // [5] and is not. Empty or non-numeric parts throw, and lowVersionVTH falls
                    // back to false.
                    val version = deviceSoftwareVersion.split(".").take(2).map { it.toInt() }
                    lowVersionVTH = version[0] < 4 || (version[0] == 4 && version.getOrElse(1) { 0 } < 7)
                } catch (e: Exception) {
                    lowVersionVTH = false
                }
            }
        }
        // If no activity is bound, the DTO is dropped without being registered.
        ActivityProvider.getActivityBinding()?.activity?.apply {
            runOnUiThread {
                reportDevice(searchDeviceDTO)
            }
        }
    }
}
