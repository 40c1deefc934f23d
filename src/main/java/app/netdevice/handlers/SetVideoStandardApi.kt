/*
 * Sets the device's video standard from an integer code. The request value is narrowed before the
 * call. The boolean result from DeviceConfigApi.setVideoStandard becomes the response's success
 * value, with an empty DTO.
 */
package app.netdevice.handlers

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetVideoStandardRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetVideoStandardResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 实现功能:设置视频制式
 */
object SetVideoStandardApi
    : BaseNetDeviceHandler<
        SetVideoStandardRequestParamDTO,
        SetVideoStandardResponseDataDTO
        >() {
    override fun getApiName() = NetDeviceApiEnum.SET_VIDEO_STANDARD.apiName

    override fun usesBatch() = true

    override fun callApi(requestParam: SetVideoStandardRequestParamDTO)
            : BaseResponseDTO<SetVideoStandardResponseDataDTO> {
        // 调用底层实现
        val resultDTO = DeviceConfigApi.setVideoStandard(
            requestParam.loginHandleLong,
            when (requestParam.videoStandard) {
                // 1 and 2 pass through unchanged, and every other value is sent as 0. For example,
                // the -1 that GetVideoStandardApi returns for an unknown standard would be sent as
                // 0.
                1 -> 1
                2 -> 2
                else -> 0
            }
        )

        // 构建并返回响应
        return BaseResponseDTO(
            resultDTO,
            SetVideoStandardResponseDataDTO()
        )
    }

}
