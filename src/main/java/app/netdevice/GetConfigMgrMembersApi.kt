/*
 * Fetches the device's config manager member names through NetSdkTransmitter and wraps them in a
 * successful response. A null result from the transmitter becomes a default BaseResponseDTO, and
 * the list is passed on unchanged.
 */
package app.netdevice

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.transmit.GetConfigMgrMembersReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.transmit.GetConfigMgrMembersResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 查询配置管理器成员名称接口（底层 configManager.getMemberNames 协议）
 *
 * 发送透传协议，返回 configManager.getMemberNames 响应中的成员名称列表。
 */
object GetConfigMgrMembersApi : BaseNetDeviceApi<GetConfigMgrMembersReqParamDTO, GetConfigMgrMembersResDataDTO>() {

    override fun getLogTag(): String = NetDeviceApiEnum.GET_CONFIG_MGR_MEMBERS.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(param: GetConfigMgrMembersReqParamDTO): BaseResponseDTO<GetConfigMgrMembersResDataDTO> {
        // Null covers both a failed transmit and a reply without params, so both cases end in the
        // same default response.
        val memberNames = NetSdkTransmitter.getConfigManagerMembers(param.loginHandleLong)
            ?: return BaseResponseDTO()

        val dto = GetConfigMgrMembersResDataDTO(memberNames)
        return BaseResponseDTO(success = true, data = dto)
    }
}
