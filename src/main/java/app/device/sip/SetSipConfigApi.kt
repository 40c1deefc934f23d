/*
 * Handler that writes a device's SIP server settings and then its registrar server type, in that
 * order, through the request's login handle. The type is written only after the server settings
 * report success. The returned success flag is the boolean from the second write.
 */
package app.device.sip

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.building.SetSipConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.building.SetSipConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 设置对讲配置
 */
object SetSipConfigApi : BaseNetDeviceHandler<SetSipConfigRequestParamDTO, SetSipConfigResponseDataDTO>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.SET_SIP_CONFIG.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: SetSipConfigRequestParamDTO): BaseResponseDTO<SetSipConfigResponseDataDTO> {
        // The arguments are positional, so their order must match setSipServerConfig's parameter
        // list.
        val flag = DeviceConfigApi.setSipServerConfig(
            requestParam.loginHandleLong,
            requestParam.enable,
            requestParam.serverAddress,
            requestParam.serverAuthId,
            requestParam.serverAuthPwd,
            requestParam.serverLoginPwd,
            requestParam.serverLoginUsername,
            requestParam.serverPort,
            requestParam.serverRegisterDomain
        )

        // On failure the server type is never written, and a default response built with no
        // arguments is returned.
        if (!flag) {
            return BaseResponseDTO()
        }

        val setRegistrarServerTypeResp = DeviceConfigApi.setRegistarServerType(requestParam.loginHandleLong, requestParam.serverType)
        // Success here reflects only the registrar write, because the server-config write was
        // already checked above.
        return BaseResponseDTO(setRegistrarServerTypeResp, SetSipConfigResponseDataDTO())
    }
}
