/*
 * Asks the device for its WAN count through TtlvApiModule.getWanNumber and wraps the "WANNumber"
 * value in a GetWanNumberResponseDataDTO, copying success and errorCode from the device reply.
 */
package dorrovel

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.GetWanNumberRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.GetWanNumberResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

object GetWanNumberApi :
    BaseNetDeviceApi<GetWanNumberRequestParamDTO, GetWanNumberResponseDataDTO>() {
    override fun getLogTag(): String = NetDeviceApiEnum.GET_WAN_NUMBER.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: GetWanNumberRequestParamDTO): BaseResponseDTO<GetWanNumberResponseDataDTO> {
        val netResp = TtlvApiModule.getWanNumber(requestParam.loginHandle)
        // A null payload yields a default BaseResponseDTO instead of the device's error code.
        val data = netResp.data ?: return BaseResponseDTO()
        // Nothing falls back here: if "WANNumber" is absent, asInt is called on null and the
        // exception leaves this method.
        val dto = GetWanNumberResponseDataDTO(data["WANNumber"].asInt)

        return BaseResponseDTO(
            success = netResp.success, data = dto, errorCode = netResp.errorCode
        )

    }
}
