/*
 * Writes a channel's wide dynamic range switch and level in one DeviceConfigApi call. The handler
 * registers under the SET_BACK_LIGHT_CONFIG API name with the batch flag set. Its response carries
 * no values of its own, so only the boolean returned by setWideDynamicRange decides success.
 */
package image

import app.netsdk.DeviceConfigApi

import api.core.BaseNetDeviceHandler

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image.SetBackLightConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image.SetBackLightConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 设置背光补偿
 *
 */
object SetBackLightConfig :
    BaseNetDeviceHandler<SetBackLightConfigRequestParamDTO, SetBackLightConfigResponseDataDTO>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.SET_BACK_LIGHT_CONFIG.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: SetBackLightConfigRequestParamDTO): BaseResponseDTO<SetBackLightConfigResponseDataDTO> {
        // 设置宽动态 黑白模式切换
        val enableBlackModeSuccess = DeviceConfigApi.setWideDynamicRange(
            requestParam.loginHandleLong,
            requestParam.channel,
            requestParam.isOpenWideDynamic,
            requestParam.nWideDynamicRange
            )
        // The response data is an empty DTO even when the call fails, so callers must read the
        // success flag to learn the outcome.
        val responseData = SetBackLightConfigResponseDataDTO()

        return BaseResponseDTO(enableBlackModeSuccess, responseData)
    }
}
