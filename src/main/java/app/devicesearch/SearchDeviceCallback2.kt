/*
 * Turns each device reported by a TTLV network search into a SearchDeviceDTO and routes it onward.
 * The SDK calls invoke once per device. The method decodes the byte fields and drops entries with
 * a missing MAC, IP or serial number, or an IP that fails validation. Each remaining DTO is posted
 * as JSON to the upload channel. Only supported types, with an extra client-tag rule for TS
 * devices, go on to the search cache and the device store.
 */
package app.devicesearch

import com.company.NetSDK.CB_fSearchDevicesCBTTLV
import com.company.NetSDK.DEVICE_NET_INFO_TTLV
import com.google.gson.Gson
import convert.intToBoolean
import device.cache.SearchDeviceCache
import app.netdevice.config.IpValidator
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.UploadDeviceDataEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.SearchDeviceDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.DeviceTypeEnum
import observer.SearchDeviceStore
import provider.ActivityProvider
import textutil.toText

object SearchDeviceCallback2 : CB_fSearchDevicesCBTTLV {

    /**
     * Computed once, when the object is first used; the type filter near the end checks the mapped
     * device type against this list.
     */
    private val allowedDeviceTypes: List<String> =
        DeviceTypeEnum.supportedTypes()

    /**
     * Serializes with a new Gson instance each call; this runs on the UI thread for every device
     * that passed validation.
     */
    private fun sendDtoJson(searchDeviceDto: SearchDeviceDTO) {
        UploadDeviceDataEventChannel.send(Gson().toJson(searchDeviceDto))
    }

    private fun forwardDeviceDto(searchDeviceDto: SearchDeviceDTO) {
        SearchDeviceStore.add(searchDeviceDto)
    }

    override fun invoke(lSearchHandle: Long, pDevNetInfo: DEVICE_NET_INFO_TTLV?) {
        if (pDevNetInfo == null) {
            return
        }

        // SDK buffers are fixed-size; trimming with <= ' ' also drops the NUL padding
        val baseInfo = pDevNetInfo.stBaseInfo
        val ip = String(baseInfo.stIPv4.szIpaddr, Charsets.UTF_8).trim { it <= ' ' }
        val mac = String(pDevNetInfo.szMac, Charsets.UTF_8).trim { it <= ' ' }
        val sn = String(baseInfo.szSN, Charsets.UTF_8).trim { it <= ' ' }
        val mask = String(baseInfo.stIPv4.szMask, Charsets.UTF_8).trim { it <= ' ' }
        val gateway = String(baseInfo.stIPv4.szGateway, Charsets.UTF_8).trim { it <= ' ' }
        val deviceName = String(baseInfo.szMachineName, Charsets.UTF_8).trim { it <= ' ' }
        val devTypeClass = String(baseInfo.szDevClass, Charsets.UTF_8).trim { it <= ' ' }
        val devTypeSubClass = baseInfo.szSubClass.toText()
        val devType = String(baseInfo.szType, Charsets.UTF_8).trim { it <= ' ' }
        val isDhcp = baseInfo.stIPv4.nLanType == 2
        val isInitialized = baseInfo.bInit == 1
            // Only the first client tag is read: a value of 0 or 2 lets a TS device be kept, and
            // any other value drops it.
            val applySupport = baseInfo.pnClientTag[0].let { tag ->
                (tag == 0) || (tag == 2)
            }
        // An empty MAC, IP or serial number, or an IP the validator rejects, ends the call before
        // anything is sent, while an empty mask or gateway is still accepted.
        if (mac == "") {
            return
        }
        if (ip == "") {
            return
        }
        if (sn == "") {
            return
        }
        if (!IpValidator.isValid(ip)) {
            return
        }
        val downDto = SearchDeviceDTO().apply {
            deviceIp = ip
            deviceSubnetMask = mask
            deviceGateway = gateway
            deviceMac = mac
            deviceSn = sn
            devicePort = 37777
            this.deviceName = deviceName
            // The type comes from both the class and the subclass strings, and the result decides
            // the filtering below.
            deviceType = DeviceTypeEnum.fromClass(devTypeClass, devTypeSubClass)
            deviceDetailType = devType
            this.isDhcpEnable = isDhcp
            isDeviceInitialized = isInitialized
            // These four flags get the same values for every device, whatever the search returned.
            isSupportInitialize = true
            isSupportResetPwd = true
            isResetPwdOldVersion = false
            isTTLV = true
            isSupStap = baseInfo.stSvc.nStap.intToBoolean()
        }
        // Every found device is reported to the upload channel, before filtering
        ActivityProvider.getActivityBinding()?.activity?.runOnUiThread { sendDtoJson(downDto) }

        if (downDto.deviceType !in allowedDeviceTypes) {
            return
        }
        // "TS" devices are only kept when the client tag allows it
        if ("TS" == downDto.deviceType && !applySupport) {
            return
        }
        // The cache is updated on the SDK callback thread, but the store update is posted to the
        // UI thread; with no activity binding, only the cache gets the device.
        SearchDeviceCache.addDevice(downDto)
        ActivityProvider.getActivityBinding()?.activity?.runOnUiThread { forwardDeviceDto(downDto) }
    }
}
