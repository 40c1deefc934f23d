/*
 * Turns cloud access on or off for a logged-in device through setPaasEnabled, passing the
 * requested flag and device type, and returns the enable value that call reports; usesBatch
 * returns true.
 */
package app.netdevice

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.SetCloudAccessEnableRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.SetCloudAccessEnableResponseDataDTO

object SetCloudAccessEnableHandler :
    BaseNetDeviceHandler<SetCloudAccessEnableRequestParamDTO, SetCloudAccessEnableResponseDataDTO>() {
    override fun getApiName(): String {
        return "setCloudAccessEnable"
    }

    @Throws(InterruptedException::class)
    override fun callApi(requestParam: SetCloudAccessEnableRequestParamDTO): BaseResponseDTO<SetCloudAccessEnableResponseDataDTO> {
        val callApiRsp = DeviceConfigApi.instance.setPaasEnabled(
            requestParam.loginHandleLong,
            requestParam.enable,
            requestParam.deviceType
        )
        // Unlike GetCloudAccessEnableHandler, which reads a null value as false, a null result
        // here ends the call with a response built from false alone.
        val enable = callApiRsp.data?: return BaseResponseDTO(false)

        val cloudAccessEnableResponseDataDTO = SetCloudAccessEnableResponseDataDTO()
        // The value comes from the device call rather than requestParam.enable, so it reflects
        // what the call reported.
        cloudAccessEnableResponseDataDTO.enable = enable

        return BaseResponseDTO(callApiRsp.success,cloudAccessEnableResponseDataDTO)
    }

    override fun usesBatch(): Boolean {
        return true
    }
}
