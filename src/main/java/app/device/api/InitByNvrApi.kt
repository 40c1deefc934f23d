/*
 * Asks an NVR, identified by the request's login handle, for init password agent account info for
 * a target device, and returns the token it yields.
 */
package app.device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.active.InitByNvrReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.active.InitByNvrResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler
import com.company.NetSDK.NET_OUT_INIT_PWD_AGENT_ACCOUNT_INFO

/**
 * @Description: NVR 初始化，派发密码获取Token
 */
object InitByNvrApi :
    BaseNetDeviceHandler<InitByNvrReqParamDTO, InitByNvrResDataDTO>() {

    override fun getApiName() = NetDeviceApiEnum.INIT_BY_NVR.apiName

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: InitByNvrReqParamDTO): BaseResponseDTO<InitByNvrResDataDTO> {
        // A failed call and a successful call with no data both lead to the same empty response;
        // only a non-null result gives success true with its nToken.
        val res = DeviceConfigApi.instance.getInitPwdAgentAccountInfo(requestParam.loginHandleLong, requestParam.password,
            requestParam.deviceMac, requestParam.deviceIp)
        if (!res.success) {
            return BaseResponseDTO()
        }
        val info = res.data
        if (info == null) {
            return BaseResponseDTO()
        } else {
            val token = info.nToken
            return BaseResponseDTO(true, InitByNvrResDataDTO(token))
        }
    }

}
