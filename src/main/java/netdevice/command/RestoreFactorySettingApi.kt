/*
 * Singleton handler that calls NetSdkApiModule.resetSystem2 with the session's login handle and
 * returns that call's success flag as its reply.
 */
package netdevice.command

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object RestoreFactorySettingApi : BaseNetDeviceApi<BaseInSessionRequestParamDTO, BaseResponseDataDTO>() {
    override fun getLogTag(): String = "restoreFactorySetting"

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: BaseInSessionRequestParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        val result = NetSdkApiModule.resetSystem2(
            requestParam.loginHandleLong
        )
        // Nothing else from the call's result reaches the reply, and the payload is always a
        // freshly created, empty BaseResponseDataDTO.
        return BaseResponseDTO(
            result.success,
            BaseResponseDataDTO()
        )
    }
}
