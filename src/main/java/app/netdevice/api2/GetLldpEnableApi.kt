/*
 * Reads whether LLDP is enabled on a logged-in device through NetSdkApiModule.getLldpEnabled and
 * reports the value as the response's enable field. A missing value is not replaced with false.
 * Instead, success is set to false and the data object is left default-constructed.
 */
package app.netdevice.api2

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.GetLLDPEnableRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.GetLLDPEnableResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object GetLldpEnableApi: BaseNetDeviceApi<GetLLDPEnableRequestParamDTO, GetLLDPEnableResponseDataDTO>() {
    override fun getLogTag(): String {
        return "getLLDPEnable"
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: GetLLDPEnableRequestParamDTO): BaseResponseDTO<GetLLDPEnableResponseDataDTO> {
        val result = NetSdkApiModule.getLldpEnabled(
            loginHandle = requestParam.loginHandleLong
        )
        // Like the DDNS and UPnP reads, a null payload returns early with a failure response.
        val enabled = result.data ?: return BaseResponseDTO(
            success = false,
            data = GetLLDPEnableResponseDataDTO()
        )
        // On this path success comes from the module call, so a non-null value can still be
        // reported with success false.
        return BaseResponseDTO(
            success = result.success,
            data = GetLLDPEnableResponseDataDTO().apply {
                this.enable = enabled
            }
        )
    }
}
