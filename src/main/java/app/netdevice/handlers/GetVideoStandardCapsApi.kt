/*
 * Queries the video standards the device supports and wraps the returned value in a response DTO.
 * Unlike the neighbouring handlers, DeviceConfigApi.getVideoStandards returns the payload directly
 * rather than a result object with a success flag.
 */
package app.netdevice.handlers

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetVideoStandardCapsReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetVideoStandardCapsResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO

/**
 * 获取设备支持的视频制式
 */
object GetVideoStandardCapsApi
    : BaseNetDeviceHandler<
        GetVideoStandardCapsReqParamDTO,
        GetVideoStandardCapsResDataDTO
        >() {
    // The API name is a literal string here rather than a NetDeviceApiEnum entry.
    override fun getApiName() = "getVideoStandardCaps"

    override fun usesBatch() = true

    override fun callApi(requestParam: GetVideoStandardCapsReqParamDTO)
            : BaseResponseDTO<GetVideoStandardCapsResDataDTO> {
        // 调用底层实现
        val resultDTO = DeviceConfigApi.getVideoStandards(requestParam.loginHandleLong)
        // 构建并返回响应
        return when (resultDTO) {
            // A null result gives a default BaseResponseDTO, and any non-null result is reported
            // with success set to true.
            null ->BaseResponseDTO()
            else -> {
                BaseResponseDTO(
                    true,
                    GetVideoStandardCapsResDataDTO(resultDTO)
                )
            }
        }
    }

}
