/*
 * Reads the device's video standard and returns it as an integer code in the response DTO. The raw
 * emVideoStandard value is narrowed so that only 1 and 2 pass through and every other value is
 * reported as -1. Null data yields a default BaseResponseDTO.
 */
package app.netdevice.handlers

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetVideoStandardRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetVideoStandardResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 实现功能:获取视频制式
 */
object GetVideoStandardApi
    : BaseNetDeviceHandler<
        GetVideoStandardRequestParamDTO,
        GetVideoStandardResponseDataDTO
        >() {
    override fun getApiName() = NetDeviceApiEnum.GET_VIDEO_STANDARD.apiName

    override fun usesBatch() = true

    override fun callApi(requestParam: GetVideoStandardRequestParamDTO)
            : BaseResponseDTO<GetVideoStandardResponseDataDTO> {
        // 调用底层实现
        val resultDTO = DeviceConfigApi.getVideoStandardInfo(requestParam.loginHandleLong)
        // 构建并返回响应
        return when (val data = resultDTO.data) {
            null -> BaseResponseDTO()
            else -> {
                val videoStandard = data.emVideoStandard
                // Maps the raw value so that 1 stays 1 and 2 stays 2, while anything else, such as
                // 0 or 3, becomes -1. Callers therefore see a closed set of three codes.
                val videoStandardInt = when (videoStandard) {
                    1 -> {
                        1
                    }
                    2 -> {
                        2
                    }
                    else -> {
                        // Unknown
                        -1
                    }
                }
                // The success flag is copied from the device call even when the value was mapped
                // to -1.
                BaseResponseDTO(
                    resultDTO.success,
                    GetVideoStandardResponseDataDTO(videoStandardInt)
                )
            }
        }
    }

}
