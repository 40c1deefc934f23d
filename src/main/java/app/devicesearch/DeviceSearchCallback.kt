/*
 * Receives each device reported by the SDK's UDP search and turns its raw byte fields into a
 * SearchDeviceDTO. invoke drops null results and those with an empty MAC or serial number, then
 * posts the DTO as JSON to UploadDeviceDataEventChannel on the UI thread. Unless the device is a
 * "TS" device without reset support, it then adds the DTO to SearchDeviceCache and publishes it to
 * SearchDeviceStore on the UI thread. When ActivityProvider has no activity binding, both
 * UI-thread steps are skipped.
 */
package app.devicesearch

import device.cache.SearchDeviceCache
import com.company.NetSDK.CB_fSearchDevicesCB4th
import com.company.NetSDK.DEVICE_NET_INFO_TTLV
import com.google.gson.Gson
import provider.ActivityProvider
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.UploadDeviceDataEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.SearchDeviceDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.DeviceTypeEnum
import observer.SearchDeviceStore
import util.ByteStrings

/****udp搜索回调****/
object DeviceSearchCallback : CB_fSearchDevicesCB4th {
    private val deviceTypes = DeviceTypeEnum.allTypes()

    private fun sendToChannel(searchDeviceDTO: SearchDeviceDTO) {
        // 将 SearchDeviceDTO 转换为 JSON 字符串
        val json = Gson().toJson(searchDeviceDTO)
        UploadDeviceDataEventChannel.send(json)
    }

    private fun forwardDevice(searchDeviceDTO: SearchDeviceDTO) {
        SearchDeviceStore.publish(searchDeviceDTO)
    }

    override fun invoke(pUserData: Long, pNetDevceInfo: DEVICE_NET_INFO_TTLV?) {
        pNetDevceInfo
                ?: return
        val baseInfo = pNetDevceInfo.stBaseInfo
        val deviceIp = String(baseInfo.stIPv4.szIpaddr).trim()
        val deviceMac = String(pNetDevceInfo.szMac).trim()
        val deviceSn = String(baseInfo.szSN).trim()
        val deviceSubnetMask = String(baseInfo.stIPv4.szMask).trim()
        val deviceGateway = String(baseInfo.stIPv4.szGateway).trim()
        val deviceName = String(baseInfo.szMachineName).trim()
        val deviceClass = String(baseInfo.szDevClass).trim()
        val deviceSubClass = ByteStrings.decode(baseInfo.szSubClass)
        val deviceDetailType = String(baseInfo.szType).trim()
        val dhcpEnable = baseInfo.stIPv4.nLanType == 2
        val deviceInitialized = baseInfo.bInit == 1
        // Only the first entry of pnClientTag is checked, and a value of 0 or 2 marks reset as
        // supported; the flag is used only by the "TS" filter below.
        val deviceResetSupport =
                baseInfo.pnClientTag[0] == 0 || baseInfo.pnClientTag[0] == 2//判断清空配置可用性
        // These checks run after every field is read, so a result whose MAC or serial is empty
        // after trimming builds no DTO and sends nothing.
        if (deviceMac == "") return
        if (deviceSn == "") return

        val searchDeviceDTO = SearchDeviceDTO().apply {
            this.deviceIp = deviceIp
            this.deviceSubnetMask = deviceSubnetMask
            this.deviceGateway = deviceGateway
            this.deviceMac = deviceMac
            this.deviceSn = deviceSn
            // The port and the support flags are fixed values and are not read from the search
            // result.
            this.devicePort = 37777
            this.deviceName = deviceName
            this.deviceType = DeviceTypeEnum.typeOf(deviceClass, deviceSubClass)
            this.deviceDetailType = deviceDetailType
            this.dhcpEnable = dhcpEnable
            this.deviceInitialized = deviceInitialized
            this.supportInitialize = true
            this.supportResetPwd = true
            this.resetPwdOldVersion = false
            this.TTLV = true
        }
        // 在主线程中执行发送event数据操作
        ActivityProvider.getActivityBinding()?.activity?.runOnUiThread {
            sendToChannel(searchDeviceDTO)
        }

        // For example, a "TS" device with pnClientTag[0] == 1 stops here, so it is neither cached
        // nor published.
        if ("TS" == searchDeviceDTO.deviceType && !deviceResetSupport) return

        SearchDeviceCache.addDevice(searchDeviceDTO)
        ActivityProvider.getActivityBinding()?.activity?.runOnUiThread {
            forwardDevice(searchDeviceDTO)
        }

    }

}
