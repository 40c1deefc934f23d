/*
 * Writes the flip and mirror switches of a channel's video image with a single DeviceConfigApi
 * call. The request's login handle, channel, bFlip and bMirror are passed through unchanged, and
 * only the returned boolean reports the outcome.
 */
package image

import app.netsdk.DeviceConfigApi

import api.core.BaseNetDeviceHandler

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image.SetFlipEnableRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image.SetFlipEnableResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 设置图像翻转开关
 */
object SetFlipEnable :
    BaseNetDeviceHandler<SetFlipEnableRequestParamDTO, SetFlipEnableResponseDataDTO>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.SET_FLIP_ENABLE.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: SetFlipEnableRequestParamDTO): BaseResponseDTO<SetFlipEnableResponseDataDTO> {
        // 设置翻转
        val success = DeviceConfigApi.setVideoImageFlipMirror(
            requestParam.loginHandleLong,
            requestParam.channel,
            requestParam.bFlip,
            requestParam.bMirror,
        )


        // Nothing is read back from the device, so the response data is an empty DTO whatever the
        // result.
        val responseData = SetFlipEnableResponseDataDTO()

        return BaseResponseDTO(success, responseData)
    }
}
