/*
 * Turns RTSP over TLS on or off for a logged-in device. It is the write counterpart of
 * GetRtspOverTlsEnableApi, which reads bRTSPOverTlsEnable from the media encryption config.
 */
package device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetRtspOverTlsEnableRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetRtspOverTlsEnableResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object SetRtspOverTlsEnableApi :
    BaseNetDeviceApi<SetRtspOverTlsEnableRequestParamDTO, SetRtspOverTlsEnableResponseDataDTO>() {
    override fun getLogTag(): String = NetDeviceApiEnum.SET_RTSP_OVER_TLS_ENABLE.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: SetRtspOverTlsEnableRequestParamDTO): BaseResponseDTO<SetRtspOverTlsEnableResponseDataDTO> {
        // The SDK call yields a Boolean that is used directly as success. An empty response DTO is
        // returned in every case, so success is the only signal of whether the change was applied.
        return BaseResponseDTO(
            success = NetSdkApiModule.setRtspOverTlsEnable(
                requestParam.loginHandleLong,
                requestParam.deviceRtspOverTlsEnable
            ),
            data = SetRtspOverTlsEnableResponseDataDTO()
        )
    }
}
