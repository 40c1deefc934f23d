/*
 * Singleton handler that sends the session's login handle to NetSdkApiModule.controlDevice and
 * answers with that call's success flag in a BaseResponseDTO.
 */
package netdevice.command

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object RebootDeviceApi : BaseNetDeviceApi<BaseInSessionRequestParamDTO, BaseResponseDataDTO>() {
    override fun getLogTag(): String = "reboot"

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: BaseInSessionRequestParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        val result = NetSdkApiModule.controlDevice(
            requestParam.loginHandleLong
        )
        // Only result.success is carried over from the call, and the data part is always a newly
        // built, empty BaseResponseDataDTO.
        return BaseResponseDTO(
            result.success,
            BaseResponseDataDTO()
        )
    }
}
