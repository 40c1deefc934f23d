/*
 * Turns each device record from the network SDK's search callback into a SearchDeviceDTO and
 * passes it to SearchDeviceRelayObservable on the UI thread. The callback trims the fixed-size
 * byte buffers of DEVICE_NET_INFO_EX2 into strings and decodes status flags from bit fields. It
 * then adjusts IPC types using the channel count and SearchDeviceCache, and posts the result
 * through notifyDevice. The only outside state it reads is that cache, looked up by serial number.
 */
package app.device.search

import android.util.Log
import provider.ActivityProvider
import app.device.notify.SearchDeviceRelayObservable
import app.device.store.SearchDeviceCache
import com.company.NetSDK.CB_fSearchDevicesCBEx
import com.company.NetSDK.DEVICE_NET_INFO_EX2
import com.company.NetSDK.NET_BRIDGE_NET_CARDS_MAC_LIST
import app.bytes.trimBytesToString
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.SearchDeviceDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.DeviceTypeEnum

/**
 * The singleton keeps no per-device state between calls, and each invocation builds a fresh DTO.
 */
object DeviceSearchCallback2 : CB_fSearchDevicesCBEx {
    /**
     * A null record does nothing and dispatches nothing, and pIpSearchInfo is never read.
     */
    override fun invoke(pIpSearchInfo: Long, pDeviceNetInfo: DEVICE_NET_INFO_EX2?) {
        Log.d("DEBUG", "SearchDeviceByIpsCallback")

        pDeviceNetInfo?.let {
            val stuDevInfo = it.stuDevInfo

            // Fixed-size native buffers: strip padding and control characters
            val deviceIp = String(stuDevInfo.szIP).trim { c -> c <= ' ' }
            val deviceSubnetMask = String(stuDevInfo.szSubmask).trim { c -> c <= ' ' }
            val deviceGateway = String(stuDevInfo.szGateway).trim { c -> c <= ' ' }
            val deviceMac = String(stuDevInfo.szMac).trim { c -> c <= ' ' }
            val deviceSn = String(stuDevInfo.szSerialNo).trim { c -> c <= ' ' }
            val devicePort = stuDevInfo.nPort
            val deviceHttpPort = stuDevInfo.nHttpPort
            val deviceName = String(stuDevInfo.szDevName).trim { c -> c <= ' ' }
            val deviceUsername = String(stuDevInfo.szUserName).trim { c -> c <= ' ' }
            val devicePassword = String(stuDevInfo.szPassWord).trim { c -> c <= ' ' }
            val deviceSoftwareVersion = String(stuDevInfo.szDevSoftVersion).trim { c -> c <= ' ' }
            val deviceType = String(stuDevInfo.szDeviceType).trim { c -> c <= ' ' }
            val deviceSubClass = it.szDeviceSubClass.trimBytesToString()
            val deviceDetailType = String(stuDevInfo.szDetailType).trim { c -> c <= ' ' }
            val deviceSid = String(it.szSID).trim { c -> c <= ' ' }
            val deviceChannelCount = stuDevInfo.wVideoInputCh
            // Only a verifyData of "multicast", in any case and after trimming, counts as
            // multicast. Any other value, including empty, is treated as broadcast.
            val searchedByMulticast = String(stuDevInfo.verifyData).trim { c -> c <= ' ' }.lowercase() == "multicast"
            val searchedByBroadcast = !searchedByMulticast

            // Multicast replies keep bDhcpEn as the device reported it. For all other replies it
            // is derived again from bySpecialAbility below.
            var bDhcpEn = stuDevInfo.bDhcpEn
            val isMulticast = String(stuDevInfo.verifyData).trim { c -> c <= ' ' }.lowercase() == "multicast"
            if (!isMulticast) {
                // Bits 2–3 are masked after the shift, so sign extension of the byte does not
                // matter. For example, 0x08 gives 2 (enabled) and 0x0C gives 3 (disabled).
                val iDhcpState: Int = stuDevInfo.bySpecialAbility.toInt() shr 2 and 0x03
                bDhcpEn = iDhcpState == 1 || iDhcpState == 2
            }

            // Only a low two-bit value of 1 marks the device uninitialized. For example, 0x81
            // gives false and 0x02 gives true.
            val deviceInitialized = (stuDevInfo.byInitStatus.toInt() and 0x03) != 0x01
            val supportInitialize = (stuDevInfo.bySpecialAbility.toInt() and 0x04) == 0x04
            // The top two bits must be exactly 10. For example, 0x80 gives true, while 0xC0 and
            // 0x40 give false.
            val supportResetPwd: Boolean = (stuDevInfo.byInitStatus.toInt() and 0xC0) == 0x80
            val resetPwdOldVersion: Boolean = stuDevInfo.byPwdFindVersion == 0x00.toByte()
            // Only a byRole of 1 sets role, and every other value gives false.
            val role = it.byRole.toInt() == 1
            val vendor: String = stuDevInfo.szVendor.trimBytesToString()

            val bridgeNetCardsMacList: MutableList<String> = mutableListOf()
            val leader: String = it.szLeader.trimBytesToString()
            val networkIdStr: String = String(it.szNetworkID).trim { c -> c <= ' ' }
            val resetPwdV0: Boolean = stuDevInfo.byPwdResetWay == 0x00.toByte()

            // MACs are added in array order with no deduplication or filtering.
            it.stuBridgeNetCardsMacList.forEach { netCard: NET_BRIDGE_NET_CARDS_MAC_LIST ->
                bridgeNetCardsMacList.add(netCard.szNetCardMac.trimBytesToString())
            }

            // An IPC with more than one video input becomes IPC_2. A single-channel IPC also
            // becomes IPC_2 if the cache already holds the same serial number as IPC_2, so a
            // device seen earlier as IPC_2 is not reported as plain IPC.
            var deviceTypeTemp: String = deviceType
            if (deviceTypeTemp == DeviceTypeEnum.IPC.deviceType) {
                if (deviceChannelCount > 1) {
                    deviceTypeTemp = DeviceTypeEnum.IPC_2.deviceType
                } else {
                    val deviceInCache = SearchDeviceCache.findDeviceBySn(deviceSn)
                    if (deviceInCache?.deviceType == DeviceTypeEnum.IPC_2.deviceType) {
                        deviceTypeTemp = DeviceTypeEnum.IPC_2.deviceType
                    }
                }
            }

            val dto = SearchDeviceDTO().apply {
                this.deviceIp = deviceIp
                this.deviceSubnetMask = deviceSubnetMask
                this.deviceGateway = deviceGateway
                this.deviceMac = deviceMac
                this.deviceSn = deviceSn
                this.devicePort = devicePort
                this.deviceHttpPort = deviceHttpPort
                this.deviceName = deviceName
                this.deviceUsername = deviceUsername
                this.devicePassword = devicePassword
                this.deviceSoftwareVersion = deviceSoftwareVersion
                // The adjusted type is passed here, not the raw deviceType.
                this.deviceType = DeviceTypeEnum.getDeviceTypeInfo(deviceTypeTemp, deviceSubClass)
                this.deviceDetailType = deviceDetailType
                this.deviceSid = deviceSid
                this.deviceChannelCount = deviceChannelCount
                this.dhcpEnable = bDhcpEn
                this.searchedByBroadcast = searchedByBroadcast
                this.searchedByMulticast = searchedByMulticast
                this.deviceInitialized = deviceInitialized
                this.supportInitialize = supportInitialize
                this.supportResetPwd = supportResetPwd
                this.resetPwdOldVersion = resetPwdOldVersion
                this.role = role
                this.deviceVendor = vendor
                this.deviceNetCardsMacList = bridgeNetCardsMacList
                this.leader = leader
                // An empty network ID is stored as null rather than "".
                this.networkId = networkIdStr.ifEmpty { null }
                this.resetPwdV0 = resetPwdV0
                this.nCombine = it.stuPwdEnhance.nCombine
            }

            // This check uses the raw device type, not the IPC-adjusted one.
            if (deviceType == "VTH") {
                // For example, "4.6.1" gives [4, 6], which is below 4.7, so the result is true.
                // "4.7.0" gives false.
                dto.lowVersionVTH = try {
                    // Compare the first two version components against 4.7
                    val versionTemp = deviceSoftwareVersion.split(".").take(2).map { v -> v.toInt() }
                    val lowVersion = listOf(4, 7)
                    versionTemp[0] < lowVersion[0] || (versionTemp[0] == lowVersion[0] && versionTemp[1] < lowVersion[1])
                } catch (e: Exception) {
                    false
                }
            }

            // If there is no activity binding or activity, the DTO is dropped silently.
            ActivityProvider.getActivityBinding()?.activity?.runOnUiThread {
                notifyDevice(dto)
            }
        }
    }

    /**
     * This runs only on the UI thread, because its sole caller is the runOnUiThread block.
     */
    private fun notifyDevice(dto: SearchDeviceDTO) {
        SearchDeviceRelayObservable.dispatchDevice(dto)
    }

    private val deviceTypeNames: List<String> = DeviceTypeEnum.getDeviceTypeList()
}
