/*
 * Applies a night-vision light configuration to one device channel. The handler builds a
 * LightConfigModel from the request's login handle and channel, passes it the four light settings,
 * and wraps the Boolean that setLightConfig returns as the success flag of the response.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.light

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.light.SetNightConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.light.SetNightConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 设置夜视模式Api
 */
object SetNightConfigApi :
    BaseNetDeviceApi<SetNightConfigRequestParamDTO, SetNightConfigResponseDataDTO>() {
    override fun isBatch(): Boolean =
        true
    override fun getLogTag(): String =
        NetDeviceApiEnum.SET_NIGHT_CONFIG.apiName

    override fun handleRequest(requestParam: SetNightConfigRequestParamDTO): BaseResponseDTO<SetNightConfigResponseDataDTO> {
        // This Boolean is the only outcome reported back, and no device data is read.
        val setEnable = LightConfigModel(
            loginHandle = requestParam.loginHandleLong,
            channel = requestParam.channel,
        ).setLightConfig(
            lightMode = requestParam.lightMode,
            lightValue = requestParam.lightValue,
            lightOverMode = requestParam.lightOverMode,
            isIncludeLight = requestParam.isIncludeLight
        )
        // data is built with no arguments whether or not the set succeeded, so callers must check
        // success.
        return BaseResponseDTO(
            success = setEnable,
            data = SetNightConfigResponseDataDTO()
        )
    }
}
