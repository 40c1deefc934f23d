/*
 * Reads a channel's backlight settings and reports whether wide dynamic range is on, together with
 * its level. callApi asks DeviceConfigApi for the backlight info using the request's login handle
 * and channel. It derives the on flag from the black mode value and wraps both values with the
 * native call's success flag.
 */
package image

import app.netsdk.DeviceConfigApi

import api.core.BaseNetDeviceHandler

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image.GetBackLightConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image.GetBackLightConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 获取背光补偿
 * 包含 宽动态范围 宽动态开关
 */
object GetBackLightConfig : BaseNetDeviceHandler<GetBackLightConfigRequestParamDTO, GetBackLightConfigResponseDataDTO>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_BACK_LIGHT_CONFIG.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: GetBackLightConfigRequestParamDTO): BaseResponseDTO<GetBackLightConfigResponseDataDTO> {
        val netOutVideoInBackLightInfo = DeviceConfigApi.getVideoInBacklightInfo(
            requestParam.loginHandleLong,
            requestParam.channel
        )

        // With no data, an empty BaseResponseDTO is returned and the native success flag is
        // dropped.
        val info = netOutVideoInBackLightInfo.data ?: return BaseResponseDTO()

        val nWideDynamicRange = info.nWideDynamicRange
        // Only an emBlackMode of exactly 3 counts as on, so values such as 0 or 2 give false.
        val isOpenWideDynamic = info.emBlackMode == 3 // 宽动态启用黑白模式 为3

        // 构建响应数据
        val responseData = GetBackLightConfigResponseDataDTO(
            isOpenWideDynamic = isOpenWideDynamic,
            nWideDynamicRange = nWideDynamicRange
        )

        return BaseResponseDTO(
            netOutVideoInBackLightInfo.success,
            responseData
        )
    }


}
