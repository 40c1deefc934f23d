/*
 * Fetches the timeRequiredForWifiMod value from the device's Wi-Fi configuration capabilities
 * through the SDK and returns it as an integer. The reply carries the SDK's success flag but not
 * its error code.
 */
package api.handlers

import app.netsdk.TslDeviceService
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ap.GetWifiConfigCapsRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ap.GetWifiConfigCapsResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import api.core.BaseNetDeviceHandler

object GetWifiConfigCapsApi : BaseNetDeviceHandler<GetWifiConfigCapsRequestParamDTO, GetWifiConfigCapsResponseDataDTO>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_WIFI_CONFIG_CAPS.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: GetWifiConfigCapsRequestParamDTO): BaseResponseDTO<GetWifiConfigCapsResponseDataDTO> {
        val response = TslDeviceService.getWifiConfigCaps(requestParam.loginHandle)
        val data = response.data
        // If the SDK data is empty, a default-constructed response is returned.
        data ?: return BaseResponseDTO()
        // An absent timeRequiredForWifiMod key is reported as 0, which cannot be told apart from a
        // real 0.
        val time = data["timeRequiredForWifiMod"]?.asInt ?: 0
        val resData = GetWifiConfigCapsResponseDataDTO(
            timeRequiredForWifiMod = time
        )
        return BaseResponseDTO(response.success, resData)
    }
}
