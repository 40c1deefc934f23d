package app.netdevice

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.GetLLDPEnableRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.GetLLDPEnableResponseDataDTO

object GetLldpEnableHandler :
    BaseNetDeviceHandler<GetLLDPEnableRequestParamDTO, GetLLDPEnableResponseDataDTO>() {
    override fun getApiName(): String {
        return "getLLDPEnable"
    }

    override fun callApi(requestParam: GetLLDPEnableRequestParamDTO): BaseResponseDTO<GetLLDPEnableResponseDataDTO> {

        val rsp = DeviceConfigApi.instance.getLldpEnable(requestParam.loginHandleLong)

        val responseParam = GetLLDPEnableResponseDataDTO()

        // Data may be null when the device call fails; enable is only set when data is present,
        // and the failure response is returned as it is.
        rsp.data?.let { responseParam.enable = it }
        return BaseResponseDTO(rsp.success, responseParam)
    }

    override fun usesBatch(): Boolean {
        return true
    }
}
