/*
 * Turns each device-discovery record pushed by the NetSDK into a SearchDeviceDTO and publishes it
 * to SearchDeviceNotifier on the UI thread. invoke trims the fixed-size byte fields into strings
 * and derives the initialized flag from nInit. It drops records without a MAC, serial or valid
 * IPv4 address, then posts the DTO through the current activity. No state is kept between calls.
 */
package app.devicesearch

import com.company.NetSDK.CB_fAttachDeviceDiscoveryCB
import com.company.NetSDK.NET_DEVICE_DISCOVERY_INFO
import app.netdevice.config.IpValidator
import provider.ActivityProvider
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.SearchDeviceDTO
import observer.SearchDeviceNotifier

object DeviceDiscoveryCallback : CB_fAttachDeviceDiscoveryCB {

    private fun publishDevice(data: SearchDeviceDTO) {
        SearchDeviceNotifier.notifyAll(data)
    }
    override fun invoke(
        lAttachHandle: Long,
        stDeviceInfo: NET_DEVICE_DISCOVERY_INFO?,
        nEvent: Int
    ) {
        stDeviceInfo?.apply {
            val sDeviceIP = String(szIPv4Address).trim()
            val sUbnetmask = String(szIPv4SubnetMask).trim()
            val sGateway = String(szIPv4DefaultGateway).trim()
            val sMac = String(szMac).trim()
            val sSn = String(szSerialNo).trim()
            val nDevPort = nPort
            val sSoftVersion = String(szVersion).trim()
            val sDeviceType = String(szDeviceClass).trim()
            val sDeviceDetailType = String(szDeviceType).trim()
            val sChannelCounts = nVideoInputChannels
            val nDhcpEnable = bIPv4DhcpEnable
            // the low two bits of nInit hold the initialization status
            val nStatus = nInit and 3
            // Only status value 2 counts as initialized: nInit 6 gives 6 and 3 = 2, so true, while
            // nInit 1 gives false.
            val bInit = nStatus == 2
            val sNetCardMacList: ArrayList<String> = arrayListOf()
            for (i in szNetCardName.indices) {
                sNetCardMacList.add(String(szNetCardName[i]).trim())
            }
            // Incomplete records are discarded before any DTO is built, so observers only ever see
            // devices with a MAC, a serial and a valid IPv4 address.
            if (sMac == "" || sDeviceIP == "" || sSn == "" || !IpValidator.isValidIpv4(sDeviceIP)) {
                return
            }

            val device = SearchDeviceDTO().apply {
                deviceIp = sDeviceIP
                deviceSubnetMask = sUbnetmask
                deviceGateway = sGateway
                deviceMac = sMac
                deviceSn = sSn
                devicePort = nDevPort
                deviceSoftwareVersion = sSoftVersion
                deviceType = sDeviceType
                deviceDetailType = sDeviceDetailType
                deviceChannelCount = sChannelCounts
                dhcpEnable = nDhcpEnable
                deviceInitialized = bInit
                deviceNetCardsMacList = sNetCardMacList
            }

            // If getActivityBinding or its activity is null, nothing is posted and this device is
            // never published.
            ActivityProvider.getActivityBinding()?.activity?.runOnUiThread {
                publishDevice(device)
            }
        }
    }
}
