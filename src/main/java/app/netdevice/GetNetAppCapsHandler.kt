/*
 * Reads a device's network capabilities through getNetWorkCaps and reports whether it supports
 * UPnP and DDNS, both taken from the nested params.caps structure; usesBatch returns true.
 */
package app.netdevice

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.GetNetAppCapsRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.GetNetAppCapsResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 获取第三方平台能力
 */
object GetNetAppCapsHandler :
    BaseNetDeviceHandler<GetNetAppCapsRequestParamDTO, GetNetAppCapsResponseDataDTO>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_NET_APP_CAPS.apiName
    }

    override fun callApi(requestParam: GetNetAppCapsRequestParamDTO): BaseResponseDTO<GetNetAppCapsResponseDataDTO> {
        val netWorkCapsRsp = DeviceConfigApi.instance.getNetWorkCaps(requestParam.loginHandleLong)
        val responseParam = GetNetAppCapsResponseDataDTO()
        // The response DTO is built before this check, yet a null result returns a default
        // BaseResponseDTO instead of it.
        val netWorkCaps = netWorkCapsRsp.data ?: return BaseResponseDTO()
        responseParam.supportUPNP = netWorkCaps.params.caps.UPNP.support
        // DDNS is copied as it stands, while UPnP is read from its nested support field.
        responseParam.supportDDNS = netWorkCaps.params.caps.DDNS
        return BaseResponseDTO(netWorkCapsRsp.success, responseParam)
    }

    override fun usesBatch(): Boolean {
        return true
    }
}
