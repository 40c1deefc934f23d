/*
 * Turns RTSP over TLS on or off on the device. The deviceRtspOverTlsEnable flag and the login
 * handle go to DeviceConfigApi.setRtspOverTlsEnable, whose return value becomes the response's
 * success value directly.
 */
package app.netdevice.handlers

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetRtspOverTlsEnableRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetRtspOverTlsEnableResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * - API名称: 设置设备RTSP over TLS是否能力开启
 * - SetRtspOverTlsEnableRequestParamDTO
 * - SetRtspOverTlsEnableResponseDataDTO
 */
object SetRtspOverTlsEnableApi :
    BaseNetDeviceHandler<
            SetRtspOverTlsEnableRequestParamDTO,
            SetRtspOverTlsEnableResponseDataDTO
            >() {

    override fun getApiName() = NetDeviceApiEnum.SET_RTSP_OVER_TLS_ENABLE.apiName

    override fun usesBatch() = true

    // Unlike GetRtspOverTlsEnableApi, there is no data object to check here. No path returns a
    // default BaseResponseDTO, and every call returns an empty response DTO.
    override fun callApi(requestParam: SetRtspOverTlsEnableRequestParamDTO)
            : BaseResponseDTO<SetRtspOverTlsEnableResponseDataDTO> {
        // 调用底层实现
        val resultDTO = DeviceConfigApi.setRtspOverTlsEnable(
            requestParam.loginHandleLong,
            requestParam.deviceRtspOverTlsEnable)
        // 构建并返回响应
        return BaseResponseDTO(
            resultDTO,
            SetRtspOverTlsEnableResponseDataDTO()
        )
    }

}
