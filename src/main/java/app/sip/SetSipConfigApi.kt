/*
 * Writes SIP settings to a device in two steps on one login handle: first the server config, then
 * the register server type. If the first write returns false, a no-argument BaseResponseDTO()
 * comes back and the type is not written. Otherwise the response flag is exactly what
 * setRegisterServerType returned, paired with an empty SetSipConfigResponseDataDTO. Nothing here
 * undoes the first write when the second one fails.
 */
package app.sip

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.building.SetSipConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.building.SetSipConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 设置 SIP 配置 API 实现
 * 提供 SIP 配置的设置功能，响应数据为空对象
 */
object SetSipConfigApi : BaseNetDeviceApi<SetSipConfigRequestParamDTO, SetSipConfigResponseDataDTO>() {
    override fun getLogTag(): String = NetDeviceApiEnum.SET_SIP_CONFIG.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: SetSipConfigRequestParamDTO): BaseResponseDTO<SetSipConfigResponseDataDTO> {
        val loginHandleLong = requestParam.loginHandleLong
        
        val setSipServerRet = NetSdkApiModule.setSipServerConfig(
            loginHandleLong = loginHandleLong,
            enable = requestParam.enable,
            serverAddress = requestParam.serverAddress,
            serverAuthId = requestParam.serverAuthId,
            serverAuthPwd = requestParam.serverAuthPwd,
            serverLoginPwd = requestParam.serverLoginPwd,
            serverLoginUsername = requestParam.serverLoginUsername,
            serverPort = requestParam.serverPort,
            serverRegisterDomain = requestParam.serverRegisterDomain
        )
        // A false result stops here, before the server type is touched.
        if (!setSipServerRet) {
            return BaseResponseDTO()
        }
        
        val setRegisterServerTypeRet = NetSdkApiModule.setRegisterServerType(
            loginHandleLong = loginHandleLong,
            serverType = requestParam.serverType
        )
        
        // For example, if the config write succeeds and the type write returns false, the response
        // carries false even though the server config was written.
        return BaseResponseDTO(setRegisterServerTypeRet, SetSipConfigResponseDataDTO())
    }
}
