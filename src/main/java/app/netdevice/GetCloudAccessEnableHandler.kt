/*
 * Reads whether cloud access is enabled on a logged-in device through getPaasEnabled, using the
 * login handle and device type, and wraps the answer in a response for the handler base class;
 * usesBatch returns true.
 */
package app.netdevice

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.GetCloudAccessEnableRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.GetCloudAccessEnableResponseDataDTO

object GetCloudAccessEnableHandler :
    BaseNetDeviceHandler<GetCloudAccessEnableRequestParamDTO, GetCloudAccessEnableResponseDataDTO>() {
    override fun getApiName(): String {
        return "getCloudAccessEnable"
    }

    @Throws(InterruptedException::class)
    override fun callApi(requestParam: GetCloudAccessEnableRequestParamDTO): BaseResponseDTO<GetCloudAccessEnableResponseDataDTO> {
        val callApi = DeviceConfigApi.instance.getPaasEnabled(
            requestParam.loginHandleLong,
            requestParam.deviceType
        )
        val dataDTO = GetCloudAccessEnableResponseDataDTO()
        // A null data value reads as false, so enable is never null, while a failed call still
        // shows through the success flag passed below.
        dataDTO.enable = callApi.data?:false
        return BaseResponseDTO(callApi.success,dataDTO)
    }

    override fun usesBatch(): Boolean {
        return true
    }
}
