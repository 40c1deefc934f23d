/*
 * Handles each device reported by the SDK's network search callback: it decodes the fixed-size
 * byte fields of the result into trimmed strings and builds a SearchDeviceDTO. Results with no MAC
 * or no serial number are dropped. Each kept device is sent to the channel as JSON on the
 * activity's UI thread. Except for filtered TS devices, it is then added to SearchDeviceCache and
 * observers are notified, also on the UI thread. Without an activity binding, both UI posts are
 * skipped, but the cache is still filled.
 */
package app.device.search

import com.company.NetSDK.CB_fSearchDevicesCB4th
import com.company.NetSDK.DEVICE_NET_INFO_TTLV
import com.google.gson.Gson
import app.bytes.trimBytesToString
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.DeviceChannelHolder
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.SearchDeviceDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.DeviceTypeEnum
import app.device.notify.SearchDeviceHubObservable
import provider.ActivityProvider
import app.device.store.SearchDeviceCache

object DeviceSearchCallback : CB_fSearchDevicesCB4th {
    private val deviceTypes = DeviceTypeEnum.getAllTypes()

    private fun reportDevice(dto: SearchDeviceDTO) {
        // A new Gson instance serializes the DTO on each call, so the channel receives a JSON
        // string rather than the object.
        DeviceChannelHolder.instance.sendEvent(Gson().toJson(dto))
    }

    private fun notifyDevice(dto: SearchDeviceDTO) {
        SearchDeviceHubObservable.notifyObservers(dto)
    }

    override fun invoke(handle: Long, inBuffer: DEVICE_NET_INFO_TTLV?) {
        inBuffer?.apply {
            val ip: String = String(stBaseInfo.stIPv4.szIpaddr, Charsets.UTF_8).trim { it <= ' ' }
            val mac: String = String(szMac, Charsets.UTF_8).trim { it <= ' ' }
            val sn: String = String(stBaseInfo.szSN, Charsets.UTF_8).trim { it <= ' ' }
            val mask: String = String(stBaseInfo.stIPv4.szMask, Charsets.UTF_8).trim { it <= ' ' }
            val gateway: String = String(stBaseInfo.stIPv4.szGateway, Charsets.UTF_8).trim { it <= ' ' }
            val hostName: String = String(stBaseInfo.szMachineName, Charsets.UTF_8).trim { it <= ' ' }
            val deviceClass: String = String(stBaseInfo.szDevClass, Charsets.UTF_8).trim { it <= ' ' }
            val deviceSubClass: String = stBaseInfo.szSubClass.trimBytesToString()
            val deviceDetailType: String = String(stBaseInfo.szType, Charsets.UTF_8).trim { it <= ' ' }
            // Only nLanType 2 counts as DHCP; any other value gives false.
            val isDhcp: Boolean = (stBaseInfo.stIPv4.nLanType == 2)
            val isInit: Boolean = (stBaseInfo.bInit == 1)
            // Only the first element of pnClientTag is checked.
            val isMagic = stBaseInfo.pnClientTag[0].run { this == 0 || this == 2 }

            // A field made only of NUL padding trims to an empty string, so such a device is
            // ignored here.
            if (mac.isNotEmpty() && sn.isNotEmpty()) {
                val dto = SearchDeviceDTO().apply {

                    this.deviceIp = ip
                    this.deviceSubnetMask = mask
                    this.deviceGateway = gateway
                    this.deviceMac = mac
                    this.deviceSn = sn
                    // The port is fixed, not read from the buffer.
                    this.devicePort = 37777
                    this.deviceName = hostName
                    this.deviceType = DeviceTypeEnum.getDeviceType(deviceClass, deviceSubClass)
                    this.deviceDetailType = deviceDetailType
                    this.dhcpEnable = isDhcp
                    this.deviceInitialized = isInit
                    this.supportInitialize = true
                    this.supportResetPwd = true
                    this.resetPwdOldVersion = false
                    this.setTTLV(true)
                }


                // Reporting happens before the TS check below, so filtered TS devices still reach
                // the channel.
                ActivityProvider.getActivityBinding()?.activity?.apply {

                    runOnUiThread { reportDevice(dto) }

                }

                // TS devices are only cached when the first client tag is 0 or 2
                if ("TS" == dto.deviceType && !isMagic) return

                // 缓存搜索结果
                SearchDeviceCache.addDevice(dto)
                // The device has already been passed to the cache on the callback thread before
                // this notification is posted.
                ActivityProvider.getActivityBinding()?.activity?.apply {

                    runOnUiThread { notifyDevice(dto) }
                }
            }
        }
    }

}
