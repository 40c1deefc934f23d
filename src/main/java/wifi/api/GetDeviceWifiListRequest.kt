/*
 * Handles the batched Wi-Fi list request: one DeviceConfigApi call reads the device's current SSID
 * from its first WLAN entry, a second lists access points, and both fill one
 * GetDeviceWifiListResDataDTO.
 */
package wifi.api

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import com.company.NetSDK.NET_OUT_WLAN_ACCESSPOINT
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.wifi.GetDeviceWifiListReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.wifi.GetDeviceWifiListResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.wifi.WifiInfoDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object GetDeviceWifiListRequest : BaseNetDeviceHandler<GetDeviceWifiListReqParamDTO, GetDeviceWifiListResDataDTO>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_DEVICE_WIFI_LIST.apiName
    }


    override fun usesBatch(): Boolean = true
    override fun callApi(requestParam: GetDeviceWifiListReqParamDTO): BaseResponseDTO<GetDeviceWifiListResDataDTO> {
        // Only the access point call decides success and supplies the error code; a failed
        // current-config call just leaves currentWifiName unset.
        var isSuccess = false
        val wifiConfig = DeviceConfigApi.getWifiConfig(requestParam.loginHandleLong)
        val data = GetDeviceWifiListResDataDTO()
        if (wifiConfig.success) {
            val wlanInfo = wifiConfig.data?.stuWlanInfo?.get(0)
            val wifiName = wlanInfo?.szSSID?.decodeToString()?.substringBefore("\u0000")
            data.currentWifiName = wifiName.toString()
        }
        val wifiList = DeviceConfigApi.getWlanAccessPoints(requestParam.loginHandleLong)
        if (wifiList.success) {
            val api = wifiList.data
            data.wifiList =
                api?.run {
                    (0 until nCount).mapNotNull { i ->
                        stuInfo?.getOrNull(i)?.let { info ->
                            WifiInfoDTO().apply {
                                // SSID buffers are NUL-padded, so only the text before the first
                                // NUL is kept.
                                wifiName = info.szSSID.decodeToString().substringBefore("\u0000")
                                wifiStrength = info.nStrength
                                // Any nonzero encryption algorithm code marks the network as
                                // encrypted.
                                supportEncryption = info.nEncrAlgr != 0
                                authMode = info.nAuthMode
                                encrAlgr = info.nEncrAlgr
                            }
                        }
                    }
                } ?: emptyList()
            isSuccess = true
        }
        return BaseResponseDTO(isSuccess, data, wifiList.errorCode)
    }
}
