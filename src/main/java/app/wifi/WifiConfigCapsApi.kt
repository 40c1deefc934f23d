/*
 * Queries the device behind a login handle twice, in order: once for its Wi-Fi capability list and
 * once for its WLAN band type. The results are combined into flags for client-mode Wi-Fi
 * configuration support and 5G support. The result counts as successful if either query succeeds,
 * and the error code comes from the band query.
 */
package app.wifi

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.wifi.GetDeviceWifiConfigCapsReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.wifi.GetDeviceWifiConfigCapsResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.WifiSupportTypeEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object WifiConfigCapsApi : BaseNetDeviceApi<GetDeviceWifiConfigCapsReqParamDTO, GetDeviceWifiConfigCapsResDataDTO>() {
    override fun getLogTag() = NetDeviceApiEnum.GET_DEVICE_WIFI_CONFIG_CAPS.apiName

    override fun isBatch() = true

    override fun handleRequest(requestParam: GetDeviceWifiConfigCapsReqParamDTO): BaseResponseDTO<GetDeviceWifiConfigCapsResDataDTO> {
        var success = false
        val data = GetDeviceWifiConfigCapsResDataDTO()
        val resWifiConfigCaps = NetSdkApiModule.getWifiConfigCaps(requestParam.loginHandleLong)
        if (resWifiConfigCaps.success) {
            // Each raw capability int goes through getTypeByValue and is compared with the client
            // type. A null capability list becomes empty, so supportWifiConfig ends up false.
            val caps = resWifiConfigCaps.data?.emWifiCaps?.map { capInt-> WifiSupportTypeEnum.getTypeByValue(capInt)} ?: emptyList()
            data.supportWifiConfig = caps.any { it == WifiSupportTypeEnum.EM_WIFI_SUPPORT_CLIENT.type }
            success = true
        }
        resWifiConfigCaps.errorCode
        val resWlanBandType = NetSdkApiModule.getWlanBandType(requestParam.loginHandleLong)
        if (resWlanBandType.success) {
            // The bytes are cut at the first NUL, so "2.4G/5G\0\0" gives true. If data or
            // szBandType is null, toString() yields "null", which has no "5G" in it, so the flag
            // is false.
            data.support5GWifi = resWlanBandType.data?.szBandType?.let { String(it).substringBefore('\u0000') }.toString().contains("5G")
            success = true
        }
        // success can be true while the returned errorCode comes from a failed band query, when
        // only the capability query succeeded.
        return BaseResponseDTO(
            success,
            data,
            resWlanBandType.errorCode
        )
    }
}
