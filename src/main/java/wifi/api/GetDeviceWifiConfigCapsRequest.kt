/*
 * Handles the batched Wi-Fi capability request by making two DeviceConfigApi calls with the
 * request's login handle and merging them into one result: whether client Wi-Fi mode is supported
 * and whether the band type includes 5G.
 */
package wifi.api

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.wifi.GetDeviceWifiConfigCapsReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.wifi.GetDeviceWifiConfigCapsResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.WifiSupportTypeEnum

object GetDeviceWifiConfigCapsRequest : BaseNetDeviceHandler<GetDeviceWifiConfigCapsReqParamDTO, GetDeviceWifiConfigCapsResDataDTO>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_DEVICE_WIFI_CONFIG_CAPS.apiName
    }

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: GetDeviceWifiConfigCapsReqParamDTO): BaseResponseDTO<GetDeviceWifiConfigCapsResDataDTO> {
        // Success is true if either call succeeds: when the capability call fails but the band
        // call succeeds, the result is still successful, and the error code always comes from the
        // band call.
        var isSuccess = false
        val response = DeviceConfigApi.getWifiConfigCaps(requestParam.loginHandleLong)
        isSuccess = response.success
        val result = GetDeviceWifiConfigCapsResDataDTO()
        if (response.success) {
            // A missing capability list counts as empty, so supportWifiConfig becomes false.
            val supportList = response.data?.emWifiCaps?.map {
                WifiSupportTypeEnum.typeOf(it)
            } ?: emptyList()
            result.supportWifiConfig =
                supportList.any { it == WifiSupportTypeEnum.EM_WIFI_SUPPORT_CLIENT.type }
        }
        response.errorCode

        val wifiBandTypeResponse = DeviceConfigApi.getWlanBandType(requestParam.loginHandleLong)
        if (wifiBandTypeResponse.success) {
            isSuccess = true
            // The band name sits in a NUL-padded byte buffer; text after the first NUL is dropped
            // before checking for 5G.
            val wifiType = wifiBandTypeResponse.data?.szBandType?.decodeToString()?.substringBefore(
                "\u0000"
            )
            result.support5GWifi = wifiType.toString().contains("5G")
        }
        val errorCode = wifiBandTypeResponse.errorCode
        return BaseResponseDTO(isSuccess, result, errorCode)
    }

}
