/*
 * Reads the device's Wi-Fi group list and returns the encryption flag, SSID and password of its
 * first entry. The method stops early and returns a default-constructed response if there is no
 * data, no wifiGroup array or an empty array. Callers therefore get filled data only when a first
 * entry exists.
 */
package api.handlers

import app.netsdk.TslDeviceService
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ap.GetWifiInfoRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ap.GetWifiInfoResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import api.core.BaseNetDeviceHandler

object GetWifiInfoApi : BaseNetDeviceHandler<GetWifiInfoRequestParamDTO, GetWifiInfoResponseDataDTO>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_WIFI_INFO.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: GetWifiInfoRequestParamDTO): BaseResponseDTO<GetWifiInfoResponseDataDTO> {
        val response = TslDeviceService.getWiFiGroup(requestParam.loginHandle)
        val data = response.data
        data ?: return BaseResponseDTO()
        val wifiGroup = data.getAsJsonArray("wifiGroup") ?: return BaseResponseDTO()
        if (wifiGroup.isEmpty()) {
            return BaseResponseDTO()
        }
        // Any later entries in wifiGroup are ignored, because only index 0 is read.
        val firstElement = wifiGroup[0]
        val wiFiJsonObj = firstElement?.asJsonObject ?: return BaseResponseDTO()

        // An encryptType of 1 maps to true. A value of 0, any other value, or a missing key (read
        // as -1) maps to false. A missing SSID or password becomes an empty string.
        val resData = GetWifiInfoResponseDataDTO(
            encryptType = (wiFiJsonObj["encryptType"]?.asInt ?: -1) == 1,
            SSID = wiFiJsonObj["SSID"]?.asString ?: "",
            password = wiFiJsonObj["password"]?.asString ?: "",
        )
        return BaseResponseDTO(response.success, resData, response.errorCode)
    }
}
