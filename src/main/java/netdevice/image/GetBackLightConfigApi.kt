/*
 * Reads the backlight settings of one device channel through NetSdkApiModule. It turns the mode
 * into an on/off wide dynamic flag and passes the range value through.
 */
package netdevice.image

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image.GetBackLightConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image.GetBackLightConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 【实现】获取背光配置详情API
 */
object GetBackLightConfigApi :
    BaseNetDeviceApi<GetBackLightConfigRequestParamDTO, GetBackLightConfigResponseDataDTO>() {

    override fun getLogTag() = NetDeviceApiEnum.GET_BACK_LIGHT_CONFIG.apiName

    override fun isBatch() = true

    override fun handleRequest(requestParam: GetBackLightConfigRequestParamDTO): BaseResponseDTO<GetBackLightConfigResponseDataDTO> {
        val resData = NetSdkApiModule.getBacklightInfo(
            requestParam.loginHandleLong,
            requestParam.channel
        )
        // If the SDK result has no data, a default response is returned and the SDK success flag
        // is dropped.
        val req = resData.data ?: return BaseResponseDTO()
        // Only the exact value 3 gives true. Any other mode, such as 2, gives false.
        val resData2 = GetBackLightConfigResponseDataDTO(
            req.emBlackMode == 3, //背光模式为3时视为开启宽动态
            req.nWideDynamicRange
        )
        return BaseResponseDTO(resData.success, resData2)
    }
}
