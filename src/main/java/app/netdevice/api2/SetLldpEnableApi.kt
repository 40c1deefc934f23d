/*
 * Switches LLDP on or off for a logged-in device through NetSdkApiModule.setLldpEnabled and
 * reports back the enable state held in the result data. The log tag is a literal string rather
 * than a NetDeviceApiEnum entry.
 */
package app.netdevice.api2

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.SetLLDPEnableRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.SetLLDPEnableResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object SetLldpEnableApi :
    BaseNetDeviceApi<SetLLDPEnableRequestParamDTO, SetLLDPEnableResponseDataDTO>() {
    override fun getLogTag(): String =
        "setLLDPEnable"

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: SetLLDPEnableRequestParamDTO): BaseResponseDTO<SetLLDPEnableResponseDataDTO> {
        with(requestParam) {
            val list = NetSdkApiModule.setLldpEnabled(loginHandleLong, enable)
            val data = list.data
            // Missing data counts as failure even if the call's own success flag was true, and the
            // response then carries no data object.
            if (data == null) {
                return BaseResponseDTO<SetLLDPEnableResponseDataDTO>(success = false)
            }
            // The echoed enable value comes from data.bEnable, not from the request, so the caller
            // sees the state held in the result structure.
            return BaseResponseDTO(
                success = list.success,
                data = SetLLDPEnableResponseDataDTO().apply { enable = data.bEnable },
            )
        }
    }
}
