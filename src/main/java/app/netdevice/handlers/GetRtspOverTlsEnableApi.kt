/*
 * Reads the device's media encryption info and reports whether RTSP over TLS is enabled. The login
 * handle goes to DeviceConfigApi.getMediaEncryptInfo, the TLS flag is copied into the response
 * DTO, and that DTO is returned with the call's success flag.
 */
package app.netdevice.handlers

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetRtspOverTlsEnableRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetRtspOverTlsEnableResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * - API名称：获取设备RTSP over TLS能力是否开启
 * - 注意：GetRtspOverTlsEnableRequestParamDTO
 * - 注意：GetRtspOverTlsEnableResponseDataDTO
 */
object GetRtspOverTlsEnableApi :
    BaseNetDeviceHandler<
            GetRtspOverTlsEnableRequestParamDTO,
            GetRtspOverTlsEnableResponseDataDTO
            >() {

    override fun getApiName() = NetDeviceApiEnum.GET_RTSP_OVER_TLS_ENABLE.apiName

    override fun usesBatch() = true

    override fun callApi(requestParam: GetRtspOverTlsEnableRequestParamDTO)
            : BaseResponseDTO<GetRtspOverTlsEnableResponseDataDTO> {
        // 调用底层实现
        val resultDTO = DeviceConfigApi.getMediaEncryptInfo(requestParam.loginHandleLong)
        // The null-data check runs before success is read. Missing data gives a default
        // BaseResponseDTO whatever the flag, and present data is returned even when success is
        // false.
        val encryptInfo = resultDTO.data ?: return BaseResponseDTO()
        // Only bRTSPOverTlsEnable is taken from the encryption info.
        val responseDTO = GetRtspOverTlsEnableResponseDataDTO(encryptInfo.bRTSPOverTlsEnable)
        // 构建并返回响应
        return BaseResponseDTO(resultDTO.success, responseDTO)
    }

}
