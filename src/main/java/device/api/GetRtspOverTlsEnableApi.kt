/*
 * Reads the media encryption config for a login handle and returns only its RTSP-over-TLS flag as
 * a response DTO.
 */
package device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetRtspOverTlsEnableRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetRtspOverTlsEnableResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object GetRtspOverTlsEnableApi :
    BaseNetDeviceApi<GetRtspOverTlsEnableRequestParamDTO, GetRtspOverTlsEnableResponseDataDTO>() {
    override fun getLogTag(): String = NetDeviceApiEnum.GET_RTSP_OVER_TLS_ENABLE.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: GetRtspOverTlsEnableRequestParamDTO): BaseResponseDTO<GetRtspOverTlsEnableResponseDataDTO> {
        val dto = NetSdkApiModule.getMediaEncryptConfig(requestParam.loginHandleLong)
        // Null data ends the call with a default BaseResponseDTO, whatever dto.success says. When
        // data is present, the flag is mapped even if the call reported failure, and that failure
        // is passed on through success below.
        val deviceRTSPSwitch =
            dto.data?.run {
                GetRtspOverTlsEnableResponseDataDTO(
                    enable = this.bRTSPOverTlsEnable,
                )
            } ?: return BaseResponseDTO()
        return BaseResponseDTO(success = dto.success, data = deviceRTSPSwitch)
    }
}
