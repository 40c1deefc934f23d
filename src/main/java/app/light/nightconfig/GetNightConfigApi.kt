/*
 * Handles the GET_NIGHT_CONFIG device API, with usesBatch returning true, by building a
 * LightConfigModel from the request's login handle and channel, one per call, and returning its
 * getLightConfig response unchanged.
 */
package app.light.nightconfig

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.light.LightConfigModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.light.GetNightConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.light.GetNightConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * description：获取夜间配置
 **/
object GetNightConfigApi :
    BaseNetDeviceHandler<GetNightConfigRequestParamDTO, GetNightConfigResponseDataDTO>() {

    override fun getApiName() = NetDeviceApiEnum.GET_NIGHT_CONFIG.apiName

    override fun usesBatch(): Boolean = true

    /**
     * No mapping or error handling happens here; the model's response reaches the caller as is.
     */
    override fun callApi(requestParam: GetNightConfigRequestParamDTO): BaseResponseDTO<GetNightConfigResponseDataDTO> {
        return LightConfigModel(requestParam.loginHandleLong, requestParam.channel).getLightConfig()
    }
}
