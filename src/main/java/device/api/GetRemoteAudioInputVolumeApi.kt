/*
 * Reads the remote audio input volume of one channel through getRemoteAudioInputVolume2, using the
 * login handle and the request's channel. It reuses the interphone-volume DTOs, so the value lands
 * in interphoneVolume. The response carries the call's success flag.
 */
package device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioInterphoneVolumeRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioInterphoneVolumeResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object GetRemoteAudioInputVolumeApi :
    BaseNetDeviceApi<GetAudioInterphoneVolumeRequestParamDTO, GetAudioInterphoneVolumeResponseDataDTO>() {

    override fun getLogTag(): String {
        return NetDeviceApiEnum.GET_REMOTE_AUDIO_INPUT_VOLUME.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: GetAudioInterphoneVolumeRequestParamDTO): BaseResponseDTO<GetAudioInterphoneVolumeResponseDataDTO> {
        val result = NetSdkApiModule.getRemoteAudioInputVolume2(
            requestParam.loginHandleLong, requestParam.channel
        )
        // With no data, a default-constructed response is returned.
        val data = result.data ?: return BaseResponseDTO()
        return BaseResponseDTO(result.success, GetAudioInterphoneVolumeResponseDataDTO().apply {
            // On failure, interphoneVolume is left at the DTO's default even if data was returned.
            if (result.success) {
                // Only the first entry of nAudioInputVolume is read.
                interphoneVolume = data.nAudioInputVolume[0]
            }
        })
    }

}
