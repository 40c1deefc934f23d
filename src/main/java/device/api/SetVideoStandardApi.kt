/*
 * Implements the set-video-standard device request: handleRequest reads the login handle and
 * requested standard from the request DTO, maps the standard to the value given to
 * NetSdkApiModule.setVideoStandard, and wraps that call's boolean result in a BaseResponseDTO with
 * an empty data DTO. The log tag comes from NetDeviceApiEnum, and isBatch reports true.
 */
package device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetVideoStandardRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetVideoStandardResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * Api - 设置视频制式
 */
object SetVideoStandardApi : BaseNetDeviceApi<SetVideoStandardRequestParamDTO, SetVideoStandardResponseDataDTO>() {


    override fun getLogTag(): String {
        return NetDeviceApiEnum.SET_VIDEO_STANDARD.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(
        requestParam: SetVideoStandardRequestParamDTO
    ): BaseResponseDTO<SetVideoStandardResponseDataDTO> {
        val deviceLoginHandleLong = requestParam.loginHandleLong
        val videoStandardDTO = requestParam.videoStandard

        // 转换视频制式：1、2 原样传递，其他值转为 0
        var emVideoStandard = 0
        when (videoStandardDTO) {
            1 -> emVideoStandard = 1
            2 -> emVideoStandard = 2
        }

        // 2.调用 NetSDK 设置视频制式
        val isSuccess = NetSdkApiModule.setVideoStandard(
            deviceLoginHandleLong, emVideoStandard
        )

        // 3.返回结果
        val responseData = SetVideoStandardResponseDataDTO()
        // The response DTO carries no fields, so callers learn the outcome only from the success
        // flag returned by the SDK call; an out-of-range standard is not rejected here.
        return BaseResponseDTO(isSuccess, responseData)
    }
}
