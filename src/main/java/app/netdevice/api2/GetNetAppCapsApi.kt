/*
 * Reports which network applications a device supports, using the capability tree returned by
 * NetSdkApiModule.getNetWorkCaps. Only UPNP and DDNS support are filled from the device.
 * supportWifi keeps the false it is created with.
 */
package app.netdevice.api2

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.GetNetAppCapsRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.GetNetAppCapsResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object GetNetAppCapsApi: BaseNetDeviceApi<GetNetAppCapsRequestParamDTO, GetNetAppCapsResponseDataDTO>() {
    override fun getLogTag(): String {
        return NetDeviceApiEnum.GET_NET_APP_CAPS.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: GetNetAppCapsRequestParamDTO): BaseResponseDTO<GetNetAppCapsResponseDataDTO> {
        val result = NetSdkApiModule.getNetWorkCaps(
            loginHandle = requestParam.loginHandleLong,
        )

        // This object is built before the null check, so its starting values reach the caller only
        // on the path below, where supportDDNS is overwritten and supportUPNP is set.
        val resultData = GetNetAppCapsResponseDataDTO(
            supportWifi = false,
            supportDDNS = false,
        )

        if(result.data == null) {
            return BaseResponseDTO()
        }

        // The !! relies on the null check above. UPNP support is read from a nested support field,
        // while DDNS is taken directly from caps.DDNS.
        resultData.supportUPNP = result.data!!.params.caps.UPNP.support
        resultData.supportDDNS = result.data!!.params.caps.DDNS

        return BaseResponseDTO(
            success = result.success,
            data = resultData,
        )
    }

}
