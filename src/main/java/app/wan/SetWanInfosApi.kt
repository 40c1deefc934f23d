/*
 * Sends the whole requested WAN list to the device for a login handle through setMultiWanConfig
 * and reports only whether it worked. The handler answers true to usesBatch() and is named by
 * SET_WAN_INFOS.
 */
package app.wan

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.SetWanInfosRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.SetWanInfosResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService

object SetWanInfosApi : BaseNetDeviceHandler<SetWanInfosRequestParamDTO, SetWanInfosResponseDataDTO>() {
    override fun getApiName(): String = NetDeviceApiEnum.SET_WAN_INFOS.apiName

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: SetWanInfosRequestParamDTO): BaseResponseDTO<SetWanInfosResponseDataDTO> {
        // The result's data is never read; only its success flag and error code are used.
        val result = TslDeviceService.getInstance().setMultiWanConfig(requestParam.loginHandle, requestParam.wanList)
        // The response data is always a new default SetWanInfosResponseDataDTO, whatever the
        // outcome.
        val responseDataDTO = SetWanInfosResponseDataDTO()
        return BaseResponseDTO(result.success, responseDataDTO, result.errorCode)
    }
}
