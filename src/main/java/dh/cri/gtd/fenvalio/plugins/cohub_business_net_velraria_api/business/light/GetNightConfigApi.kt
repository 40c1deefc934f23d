/*
 * Reads the night-vision light configuration of one device channel and returns the model's
 * response unchanged. It plugs into BaseNetDeviceApi by giving a batch flag, a log tag taken from
 * the enum's API name, and a handler.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.light

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.light.GetNightConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.light.GetNightConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 获取夜视模式Api
 */
object GetNightConfigApi :
    BaseNetDeviceApi<GetNightConfigRequestParamDTO, GetNightConfigResponseDataDTO>() {
    override fun isBatch(): Boolean =
        true
    override fun getLogTag(): String =
        NetDeviceApiEnum.GET_NIGHT_CONFIG.apiName

    override fun handleRequest(requestParam: GetNightConfigRequestParamDTO): BaseResponseDTO<GetNightConfigResponseDataDTO> {
        // A fresh model is built on each call, so no login handle or channel is kept between
        // requests.
        return LightConfigModel(requestParam.loginHandleLong, requestParam.channel).getLightConfig()
    }
}
