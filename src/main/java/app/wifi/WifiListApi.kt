/*
 * Builds a device's Wi-Fi view from two native queries on the same login handle. The first reads
 * the current wireless settings to get the connected SSID. The second lists the visible access
 * points and turns each one into a WifiInfoDTO. Only the access point query decides the reported
 * success and error code.
 */
package app.wifi

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.wifi.GetDeviceWifiListReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.wifi.GetDeviceWifiListResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.wifi.WifiInfoDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object WifiListApi : BaseNetDeviceApi<GetDeviceWifiListReqParamDTO, GetDeviceWifiListResDataDTO>() {
    override fun getLogTag() = NetDeviceApiEnum.GET_DEVICE_WIFI_LIST.apiName

    override fun isBatch() = true

    override fun handleRequest(requestParam: GetDeviceWifiListReqParamDTO): BaseResponseDTO<GetDeviceWifiListResDataDTO> {
        //获取当前无线设置
        val resConfig = NetSdkApiModule.getWifiConfig(requestParam.loginHandleLong)

        val data = GetDeviceWifiListResDataDTO()
        // 当前WiFi名称
        if (resConfig.success) {
            // Only the first WLAN entry is read. If any link in the chain is null, the name
            // becomes the text "null" rather than an empty string.
            data.currentWifiName = resConfig.data?.stuWlanInfo?.get(0)?.szSSID?.let { String(it).substringBefore('\u0000') }.toString()
        }

        // WiFi热点列表
        val resAccessPoints = NetSdkApiModule.getWifiAccessPoints(requestParam.loginHandleLong)
        if (resAccessPoints.success) {
            // nCount drives the loop and getOrNull skips indexes past the stuInfo array, so nCount
            // 5 with only 3 entries yields 3 items. A null data object gives an empty list.
            data.wifiList = resAccessPoints.data?.let { wlanAccessPoint ->
                (0 until wlanAccessPoint.nCount).mapNotNull { i ->
                    wlanAccessPoint.stuInfo?.getOrNull(i)?.let { info ->
                        WifiInfoDTO().apply {
                            wifiName = String(info.szSSID).substringBefore('\u0000')
                            wifiStrength = info.nStrength
                            // Any non-zero algorithm value counts as encrypted, and 0 counts as
                            // open.
                            supportEncryption = info.nEncrAlgr != 0
                            authMode = info.nAuthMode
                            encrAlgr = info.nEncrAlgr
                        }
                    }
                }
            } ?: emptyList()
        }
        // A failed config query does not affect success; it just leaves currentWifiName at its
        // default.
        return BaseResponseDTO(resAccessPoints.success, data, resAccessPoints.errorCode)
    }

}
