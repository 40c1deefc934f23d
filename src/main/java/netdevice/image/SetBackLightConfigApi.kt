/*
 * Writes the wide dynamic on/off flag and its range for one device channel through
 * NetSdkApiModule. Only success or failure is reported back.
 */
package netdevice.image

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image.SetBackLightConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image.SetBackLightConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 【实现】设置背光配置详情API
 */
object SetBackLightConfigApi :
    BaseNetDeviceApi<SetBackLightConfigRequestParamDTO, SetBackLightConfigResponseDataDTO>() {

    override fun getLogTag() = NetDeviceApiEnum.SET_BACK_LIGHT_CONFIG.apiName

    override fun isBatch() = true

    override fun handleRequest(requestParam: SetBackLightConfigRequestParamDTO): BaseResponseDTO<SetBackLightConfigResponseDataDTO> {
        // The SDK call returns a plain success boolean, so there is no data to check for null
        // here.
        val resSuccess = NetSdkApiModule.setBacklightWideDynamic(
            requestParam.loginHandleLong,
            requestParam.channel,
            requestParam.isOpenWideDynamic,
            requestParam.nWideDynamicRange
        )
        // The data object is always empty. Callers learn the outcome only from the success flag.
        return BaseResponseDTO(
            resSuccess,
            SetBackLightConfigResponseDataDTO()
        )
    }
}
