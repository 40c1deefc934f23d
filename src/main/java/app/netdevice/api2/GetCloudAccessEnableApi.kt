/*
 * Reads whether cloud access is enabled on a logged-in device and returns the answer in a
 * response. handleRequest passes the request's login handle and device type to
 * NetSdkApiModule.getPaasEnabled, copies that call's success flag, and puts the returned Boolean
 * into the response's enable field.
 */
package app.netdevice.api2

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.GetCloudAccessEnableRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.GetCloudAccessEnableResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object GetCloudAccessEnableApi: BaseNetDeviceApi<GetCloudAccessEnableRequestParamDTO, GetCloudAccessEnableResponseDataDTO>() {
    override fun getLogTag(): String {
        return "getCloudAccessEnable"
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: GetCloudAccessEnableRequestParamDTO): BaseResponseDTO<GetCloudAccessEnableResponseDataDTO> {
        val result = NetSdkApiModule.getPaasEnabled(
            loginHandle = requestParam.loginHandleLong,
            deviceType = requestParam.deviceType,
        )
        return BaseResponseDTO(
            success = result.success,
            data = GetCloudAccessEnableResponseDataDTO().apply {
                // A null payload becomes false instead of causing an early return, so the response
                // always carries a data object, while success still comes from the module call.
                this.enable = result.data ?: false
            },
        )
    }

}
