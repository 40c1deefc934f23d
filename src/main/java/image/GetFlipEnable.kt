/*
 * Reads the current flip and mirror switches of a channel's video image. callApi passes the
 * request's login handle and channel to DeviceConfigApi.getVideoImageInfo. It copies bFlip and
 * bMirror into the response and pairs them with the native success flag.
 */
package image

import app.netsdk.DeviceConfigApi

import api.core.BaseNetDeviceHandler

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image.GetFlipEnableRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image.GetFlipEnableResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 获取图像翻转开关
 */
object GetFlipEnable :
    BaseNetDeviceHandler<GetFlipEnableRequestParamDTO, GetFlipEnableResponseDataDTO>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_FLIP_ENABLE.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: GetFlipEnableRequestParamDTO): BaseResponseDTO<GetFlipEnableResponseDataDTO> {
        val netOutVideoImageInfo = DeviceConfigApi.getVideoImageInfo(
            requestParam.loginHandleLong,
            requestParam.channel
        )

        // Absent data returns an empty BaseResponseDTO at once and ignores the native success
        // flag.
        val netOutVideoImageInfoData =
            netOutVideoImageInfo.data ?: return BaseResponseDTO()

        // The arguments are positional, so bFlip then bMirror must follow the DTO constructor's
        // order.
        val responseData = GetFlipEnableResponseDataDTO(
            netOutVideoImageInfoData.bFlip,
            netOutVideoImageInfoData.bMirror
        )

        return BaseResponseDTO(netOutVideoImageInfo.success, responseData)
    }
}
