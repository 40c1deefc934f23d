/*
 * Asks the device behind the request's login handle for its terminal connection state and returns
 * it as an integer. The object names its API from NetDeviceApiEnum, answers true to usesBatch and
 * maps the SDK's JSON reply inside callApi.
 */
package api.handlers

import app.netsdk.TslDeviceService
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ap.GetApWifiConnectStateReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ap.GetApWifiConnectStateResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import api.core.BaseNetDeviceHandler

object GetApWifiConnectStateApi: BaseNetDeviceHandler<GetApWifiConnectStateReqParamDTO, GetApWifiConnectStateResDataDTO>(){
    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_AP_WIFI_CONNECT_STATE.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: GetApWifiConnectStateReqParamDTO): BaseResponseDTO<GetApWifiConnectStateResDataDTO> {
        val response = TslDeviceService.getTerminalConnectState(requestParam.loginHandle)
        val data = response.data
        // If the SDK reply has no data, a default-constructed response is returned and nothing is
        // mapped.
        data ?: return BaseResponseDTO()
        // A missing connectState key becomes 0, so an absent state looks the same as state 0.
        val state = data["connectState"]?.asInt ?: 0

        val resData = GetApWifiConnectStateResDataDTO(
            connectState = state
        )
        return BaseResponseDTO(response.success, resData)
    }
}
