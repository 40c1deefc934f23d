/*
 * Turns each device-discovery record from the SDK into a SearchDeviceDTO and publishes it through
 * SearchDeviceObservable on the UI thread of the activity that ActivityProvider holds. Byte-array
 * fields are decoded as UTF-8 and trimmed. Records that lack key fields are dropped, and nothing
 * is posted when no activity is bound.
 */
package app.device.search

import app.device.notify.SearchDeviceObservable

import com.ralrevel.add_device.utils.AddDeviceUtil

import com.company.NetSDK.CB_fAttachDeviceDiscoveryCB
import com.company.NetSDK.NET_DEVICE_DISCOVERY_INFO

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.SearchDeviceDTO

import provider.ActivityProvider

object DeviceDiscoveryCallback : CB_fAttachDeviceDiscoveryCB {

    private fun postDevice(dto: SearchDeviceDTO) {
        SearchDeviceObservable.dispatch(dto)
    }

    override fun invoke(
        ulAttachHandle: Long,
        deviceDiscoveryInfo: NET_DEVICE_DISCOVERY_INFO?,
        nUserDataLen: Int
    ) {
        // A null record is ignored, so nothing is posted for it.
        val info = deviceDiscoveryInfo ?: return
        // 去除首尾空白及 NUL 填充字符
        val ip = info.szIPv4Address.toString(charset = Charsets.UTF_8).trim { it <= ' ' }
        val mask = info.szIPv4SubnetMask.toString(charset = Charsets.UTF_8).trim { it <= ' ' }
        val gateway = info.szIPv4DefaultGateway.toString(charset = Charsets.UTF_8).trim { it <= ' ' }
        val mac = info.szMac.toString(charset = Charsets.UTF_8).trim { it <= ' ' }
        val sn = info.szSerialNo.toString(charset = Charsets.UTF_8).trim { it <= ' ' }
        val port = info.nPort
        val softwareVersion = info.szVersion.toString(charset = Charsets.UTF_8).trim { it <= ' ' }
        val deviceName = info.szDeviceClass.toString(charset = Charsets.UTF_8).trim { it <= ' ' }
        val deviceClass = info.szDeviceType.toString(charset = Charsets.UTF_8).trim { it <= ' ' }
        val channel = info.nVideoInputChannels
        val dhcpState = info.bIPv4DhcpEnable
        // Only the low two bits of nInit are checked. For example, nInit 6 (binary 110) gives 2
        // and counts as initialized, while nInit 3 gives 3 and does not.
        val deviceInitialized = (info.nInit and 0x3) == 2
        val netCardMacList = arrayListOf<String>()
        val netCardArr = info.szNetCardName
        // Every entry of szNetCardName is decoded and kept, including entries that trim to an
        // empty string, so the list length always equals the array length.
        for (i in netCardArr.indices) {
            val netCardMac = netCardArr[i].toString(charset = Charsets.UTF_8).trim { it <= ' ' }
            netCardMacList.add(netCardMac)
        }
        // Entries missing MAC, IP or serial number, or with an invalid IP, are dropped
        // without notice.
        if (mac != "" && ip != "" && sn != "" && AddDeviceUtil.isValidIp(ip)) {
            val searchDevice = SearchDeviceDTO().apply {
                deviceIp = ip
                deviceSubnetMask = mask
                deviceGateway = gateway
                deviceMac = mac
                deviceSn = sn
                devicePort = port
                deviceSoftwareVersion = softwareVersion
                // deviceType takes the szDeviceClass text and deviceDetailType takes the
                // szDeviceType text, through the locals read above.
                deviceType = deviceName
                deviceDetailType = deviceClass
                deviceChannelCount = channel
                isDhcpEnable = dhcpState
                isDeviceInitialized = deviceInitialized
                deviceNetCardsMacList = netCardMacList
            }
            // runOnUiThread makes observers receive the DTO on the main thread. If
            // getActivityBinding or its activity is null, the DTO is discarded.
            ActivityProvider.getActivityBinding()?.activity?.runOnUiThread {
                postDevice(searchDevice)
            }
        }
    }
}
