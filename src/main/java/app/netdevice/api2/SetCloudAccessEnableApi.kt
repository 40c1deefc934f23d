/*
 * Turns cloud access on or off on a logged-in device and reports the state that the module call
 * returns. handleRequest forwards the login handle, the requested enable flag and the device type
 * to NetSdkApiModule.setPaasEnabled.
 */
package app.netdevice.api2

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.SetCloudAccessEnableRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.SetCloudAccessEnableResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object SetCloudAccessEnableApi: BaseNetDeviceApi<SetCloudAccessEnableRequestParamDTO, SetCloudAccessEnableResponseDataDTO>() {
    override fun getLogTag(): String {
        return "setCloudAccessEnable"
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: SetCloudAccessEnableRequestParamDTO): BaseResponseDTO<SetCloudAccessEnableResponseDataDTO> {
        val result = NetSdkApiModule.setPaasEnabled(
            loginHandle = requestParam.loginHandleLong,
            enable = requestParam.enable,
            deviceType = requestParam.deviceType,
        )

        // A non-null payload is returned as the response's enable value, together with the call's
        // own success flag. The value is whatever setPaasEnabled returns, not the flag the caller
        // requested.
        if(result.data != null) {
            return BaseResponseDTO(
                success = result.success,
                data = SetCloudAccessEnableResponseDataDTO().apply {
                    this.enable = result.data!!
                }
            )
        }

        // With no payload the response is marked failed, and data is left at the constructor's
        // default.
        return BaseResponseDTO(
            success = false,
        )
    }

}
