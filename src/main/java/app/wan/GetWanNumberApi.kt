/*
 * Fetches the WAN port count for a login handle and wraps the "WANNumber" integer in a
 * GetWanNumberResponseDataDTO. The service's success flag and error code are passed through, and
 * the handler answers true to usesBatch().
 */
package app.wan

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.GetWanNumberRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.GetWanNumberResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService

object GetWanNumberApi : BaseNetDeviceHandler<GetWanNumberRequestParamDTO, GetWanNumberResponseDataDTO>() {
    override fun getApiName(): String = NetDeviceApiEnum.GET_WAN_NUMBER.apiName

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: GetWanNumberRequestParamDTO): BaseResponseDTO<GetWanNumberResponseDataDTO> {
        val result = TslDeviceService.getInstance().getWanNumber(requestParam.loginHandle)
        // A null data payload yields a default BaseResponseDTO, and nothing from the service
        // result is copied into it.
        val responseData = result.data ?: return BaseResponseDTO()
        // WANNumber is read as an int. For example, a value of 2 gives a DTO holding 2.
        val responseDataDto = GetWanNumberResponseDataDTO(responseData["WANNumber"].asInt)
        return BaseResponseDTO(result.success, responseDataDto, result.errorCode)
    }
}
