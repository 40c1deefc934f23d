/*
 * Reads the backlight capabilities of one device channel through NetSdkApiModule and returns only
 * the wide dynamic range value, together with the SDK success flag.
 */
package netdevice.image

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image.GetBackLightCapsRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image.GetBackLightCapsResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 【实现】获取背光配置能力信息API
 */
object GetBackLightCapsApi :
    BaseNetDeviceApi<GetBackLightCapsRequestParamDTO, GetBackLightCapsResponseDataDTO>() {

    override fun getLogTag() = NetDeviceApiEnum.GET_BACK_LIGHT_CAPS.apiName

    override fun isBatch() = true

    override fun handleRequest(requestParam: GetBackLightCapsRequestParamDTO): BaseResponseDTO<GetBackLightCapsResponseDataDTO> {
        val resData = NetSdkApiModule.getBacklightCaps(
            requestParam.loginHandleLong,
            requestParam.channel
        )
        // If the SDK result has no data, a default response is returned and the SDK success flag
        // is dropped.
        val req = resData.data ?: return BaseResponseDTO()
        val resData2 = GetBackLightCapsResponseDataDTO(
            req.nWideDynamicRange
        )
        // The success flag is copied from the SDK result, not recomputed.
        return BaseResponseDTO(resData.success, resData2)
    }
}
