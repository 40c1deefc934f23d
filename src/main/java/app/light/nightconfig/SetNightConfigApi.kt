/*
 * Handles the SET_NIGHT_CONFIG device API, with usesBatch returning true: a LightConfigModel built
 * from the request's login handle and channel applies the four light settings, and its result is
 * wrapped into a response.
 */
package app.light.nightconfig

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.light.LightConfigModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.light.SetNightConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.light.SetNightConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * description 设置夜视
 */
object SetNightConfigApi :
    BaseNetDeviceHandler<SetNightConfigRequestParamDTO, SetNightConfigResponseDataDTO>() {

    override fun getApiName() = NetDeviceApiEnum.SET_NIGHT_CONFIG.apiName

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: SetNightConfigRequestParamDTO): BaseResponseDTO<SetNightConfigResponseDataDTO> {
        // A new model is created per call, so the singleton keeps no state between requests.
        val result = LightConfigModel(requestParam.loginHandleLong, requestParam.channel).setLightConfig(
            requestParam.lightMode,
            requestParam.lightValue,
            requestParam.lightOverMode,
            requestParam.isIncludeLight
        )
        // data is always a fresh SetNightConfigResponseDataDTO, so the caller learns the outcome
        // only from the result value the model returned.
        return BaseResponseDTO<SetNightConfigResponseDataDTO>(
            result,
            data = SetNightConfigResponseDataDTO()
        )
    }
}
