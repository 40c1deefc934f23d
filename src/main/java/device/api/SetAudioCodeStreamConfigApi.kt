/*
 * Sets the record stream type on a device from the request's video playback stream value and total
 * channel count. The SDK call returns a plain Boolean that becomes the success flag. The data is
 * always a new empty DTO, so there is no default-response path here.
 */
package device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetAudioCodeStreamConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetAudioCodeStreamConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object SetAudioCodeStreamConfigApi :
    BaseNetDeviceApi<SetAudioCodeStreamConfigRequestParamDTO, SetAudioCodeStreamConfigResponseDataDTO>() {
    override fun getLogTag(): String = NetDeviceApiEnum.SET_AUDIO_CODE_STREAM_CONFIG.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: SetAudioCodeStreamConfigRequestParamDTO): BaseResponseDTO<SetAudioCodeStreamConfigResponseDataDTO> {
        // Data is built regardless of the outcome, so callers must read success to know whether
        // the setting took effect.
        return BaseResponseDTO(
            success = NetSdkApiModule.setRecordStreamType(
                requestParam.loginHandleLong,
                requestParam.videoPlaybackCodeStream,
                requestParam.totalChannelNum
            ),
            data = SetAudioCodeStreamConfigResponseDataDTO(),
        )
    }
}
