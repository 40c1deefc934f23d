/*
 * Writes WAN settings to a device by passing the request's loginHandle and wanList to
 * TtlvApiModule.setWanInfos. Only the outcome is reported: success and errorCode come from the
 * device reply, and the data is an empty SetWanInfosResponseDataDTO.
 */
package dorrovel

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.SetWanInfosRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.SetWanInfosResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

object SetWanInfosApi :
    BaseNetDeviceApi<SetWanInfosRequestParamDTO, SetWanInfosResponseDataDTO>() {
    override fun getLogTag(): String = NetDeviceApiEnum.SET_WAN_INFOS.apiName

    override fun isBatch(): Boolean = true

     override fun handleRequest(requestParam: SetWanInfosRequestParamDTO): BaseResponseDTO<SetWanInfosResponseDataDTO> {
        // Unlike the getters, the reply's payload is never checked, so a result is built even when
        // the reply carries no data.
        val setResp = TtlvApiModule.setWanInfos(requestParam.loginHandle, requestParam.wanList)
        return BaseResponseDTO(success = setResp.success,
            data = SetWanInfosResponseDataDTO(),
            errorCode = setResp.errorCode)
    }
}
