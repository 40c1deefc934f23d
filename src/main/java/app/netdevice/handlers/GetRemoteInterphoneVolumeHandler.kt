/*
 * Reads the interphone volume of a remote channel through getRemoteAudioVolume, using the login
 * handle and channel. A null payload yields a default BaseResponseDTO. A payload is only read when
 * the call also reports success.
 */
package app.netdevice.handlers

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioInterphoneVolumeRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioInterphoneVolumeResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object GetRemoteInterphoneVolumeHandler : BaseNetDeviceHandler<GetAudioInterphoneVolumeRequestParamDTO, GetAudioInterphoneVolumeResponseDataDTO>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_REMOTE_AUDIO_INPUT_VOLUME.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: GetAudioInterphoneVolumeRequestParamDTO): BaseResponseDTO<GetAudioInterphoneVolumeResponseDataDTO> {
        val remoteAudioVolumeResponse = DeviceConfigApi.instance.getRemoteAudioVolume(requestParam.loginHandleLong, requestParam.channel)
        val remoteAudioVolume = remoteAudioVolumeResponse.data
        if (remoteAudioVolume == null) {
            return BaseResponseDTO()
        }

        val data = GetAudioInterphoneVolumeResponseDataDTO().apply {
            // When the call fails but still returns a payload, the response carries a data object
            // with its default volume and success false, instead of a value read from an
            // unconfirmed payload.
            if (remoteAudioVolumeResponse.success) {
                // Only the first input volume is used. An empty collection would throw an index
                // exception here.
                interphoneVolume = remoteAudioVolume.nAudioInputVolume[0]
            }
        }

        return BaseResponseDTO(remoteAudioVolumeResponse.success, data)
    }

}
