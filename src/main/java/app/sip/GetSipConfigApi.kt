/*
 * Reads a device's SIP settings with two NetSdkApiModule queries on the same login handle, server
 * config first and then register info, and merges them into one GetSipConfigResponseDataDTO. If
 * either query is unsuccessful or returns null data, the method returns a no-argument
 * BaseResponseDTO() instead. A failed first query means the second query is never made. Byte-array
 * fields are turned into text with trimBytesToString, imported under the name toText.
 */
package app.sip

import app.bytes.trimBytesToString as toText
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.building.GetSipConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.building.GetSipConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 获取 SIP 配置 API 实现
 * 提供 SIP 配置的查询功能
 */
object GetSipConfigApi : BaseNetDeviceApi<GetSipConfigRequestParamDTO, GetSipConfigResponseDataDTO>() {
    override fun getLogTag(): String = NetDeviceApiEnum.GET_SIP_CONFIG.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: GetSipConfigRequestParamDTO): BaseResponseDTO<GetSipConfigResponseDataDTO> {
        val loginHandleLong = requestParam.loginHandleLong
        
        val sipServerConfigResponse = NetSdkApiModule.getSipServerConfig(loginHandleLong)
        if (!sipServerConfigResponse.success) {
            // Returning here skips the register-info query.
            return BaseResponseDTO()
        }
        val sipServerInfoDTO = sipServerConfigResponse.data ?: return BaseResponseDTO()
        
        val registerInfoResponse = NetSdkApiModule.getRegisterInfo(loginHandleLong)
        if (!registerInfoResponse.success) {
            return BaseResponseDTO()
        }
        // Both results are required; a missing register info discards the server config read
        // above.
        val registerInfoDTO = registerInfoResponse.data ?: return BaseResponseDTO()

        // 注册服务器类型 1、2 原样返回，其他类型记为 0
        val serverType = when (registerInfoDTO.emServerType) {
            1 -> 1
            2 -> 2
            else -> 0
        }

        // For example, emServerType 2 gives serverType 2, while 3 or -1 gives 0.
        val responseDataDTO = GetSipConfigResponseDataDTO(
            enable = sipServerInfoDTO.bUserEnable,
            serverAuthId = sipServerInfoDTO.szAuthID.toText(),
            serverAuthPwd = sipServerInfoDTO.szAuthPassword.toText(),
            serverAddress = sipServerInfoDTO.szAddres.toText(),
            serverPort = sipServerInfoDTO.nPort,
            serverRegisterDomain = sipServerInfoDTO.szRegisterRealm.toText(),
            serverLoginUsername = sipServerInfoDTO.szSIPServerLoginUserName.toText(),
            serverLoginPwd = sipServerInfoDTO.szSIPServerLoginPWD.toText(),
            serverType = serverType
        )
        
        // This is the only path that returns a success flag of true.
        return BaseResponseDTO(true, responseDataDTO)
    }
}
