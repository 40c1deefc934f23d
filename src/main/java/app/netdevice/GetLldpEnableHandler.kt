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

        // Data must be non-null here, because a null value throws NullPointerException instead of
        // returning a failure response.
        responseParam.enable = rsp.data!!
        return BaseResponseDTO(rsp.success, responseParam)
    }

    override fun usesBatch(): Boolean {
        return true
    }
}
