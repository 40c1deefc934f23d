/*
 * Fetches a token for initializing a device through an NVR that is already logged in and
 * identified by loginHandleLong. The password, MAC and IP go to getPwdAgentAccountInfo, and only
 * the returned nToken is passed back.
 */
package app.netdevice.api3

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.active.InitByNvrReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.active.InitByNvrResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 通过NVR初始化设备密码
 */
object InitByNvrApi: BaseNetDeviceApi<InitByNvrReqParamDTO, InitByNvrResDataDTO>() {
    override fun getLogTag(): String {
        return NetDeviceApiEnum.INIT_BY_NVR.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: InitByNvrReqParamDTO): BaseResponseDTO<InitByNvrResDataDTO> {
        val result = NetSdkApiModule.getPwdAgentAccountInfo(
            requestParam.loginHandleLong,
            requestParam.password,
            requestParam.deviceMac,
            requestParam.deviceIp
        )
        // A failed call and a successful call with null data both give the same
        // default-constructed response, so callers cannot tell them apart.
        if (!result.success) return BaseResponseDTO()

        val data = result.data ?: return BaseResponseDTO()
        // Success is set explicitly because the default response is not used on this path.
        return BaseResponseDTO(true, InitByNvrResDataDTO(data.nToken))
    }
}
