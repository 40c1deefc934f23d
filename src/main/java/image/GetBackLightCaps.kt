/*
 * Reads a device channel's backlight capabilities through DeviceConfigApi and maps them into the
 * handler's response DTO. The base handler gets its API name from NetDeviceApiEnum and a batch
 * flag of true. callApi passes on the login handle and channel, then copies only nWideDynamicRange
 * into the result.
 */
package image

import app.netsdk.DeviceConfigApi

import api.core.BaseNetDeviceHandler

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image.GetBackLightCapsRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image.GetBackLightCapsResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 获取背光补偿
 * 包含 宽动态范围 开启时 场范围
 */
object GetBackLightCaps : BaseNetDeviceHandler<GetBackLightCapsRequestParamDTO, GetBackLightCapsResponseDataDTO>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_BACK_LIGHT_CAPS.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: GetBackLightCapsRequestParamDTO): BaseResponseDTO<GetBackLightCapsResponseDataDTO> {
        // 使用原生api 获取 宽动态返回的 场范围
        val netOutBackLightCaps = DeviceConfigApi.getVideoInBacklightCaps(
            requestParam.loginHandleLong,
            requestParam.channel
        )

        // When the native call yields no data, an empty BaseResponseDTO is returned at once, so
        // the call's success flag is not carried over in that case.
        val netOutVideoInBackLightCaps = netOutBackLightCaps.data ?: return BaseResponseDTO()

        // 构建响应数据
        val responseData = GetBackLightCapsResponseDataDTO(
            _nWideDynamicRange = netOutVideoInBackLightCaps.nWideDynamicRange
        )

        return BaseResponseDTO(
            netOutBackLightCaps.success,
            responseData
        )
    }
}
