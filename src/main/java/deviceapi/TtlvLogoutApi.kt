/*
 * Ends a TTLV session by handing the request's login handle to TtlvApiModule.logout. It returns
 * that call's success flag with an empty data object.
 */
package deviceapi

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.login.TTLVLogoutRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.login.TTLVLogoutResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

/**
 * TTLV 注销 API
 */
object TtlvLogoutApi : BaseNetDeviceApi<TTLVLogoutRequestParamDTO, TTLVLogoutResponseDataDTO>() {

    override fun getLogTag(): String = NetDeviceApiEnum.TTLV_LOGOUT.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: TTLVLogoutRequestParamDTO): BaseResponseDTO<TTLVLogoutResponseDataDTO> {
        val netApiResult = TtlvApiModule.logout(requestParam.loginHandle)

        // No call time is passed and the data carries nothing, so success is the only outcome a
        // caller can read.
        return BaseResponseDTO(
            success = netApiResult.success,
            data = TTLVLogoutResponseDataDTO()
        )
    }
}
