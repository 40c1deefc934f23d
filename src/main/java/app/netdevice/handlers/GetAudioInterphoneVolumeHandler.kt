/*
 * Returns the interphone volume by reading the audio input volume configuration for a login
 * handle. When the SDK call yields no data, a default BaseResponseDTO is returned. Otherwise the
 * first volume entry is wrapped together with the call's success flag.
 */
package app.netdevice.handlers

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioInterphoneVolumeRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioInterphoneVolumeResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object GetAudioInterphoneVolumeHandler : BaseNetDeviceHandler<GetAudioInterphoneVolumeRequestParamDTO, GetAudioInterphoneVolumeResponseDataDTO>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_AUDIO_INTERPHONE_VOLUME.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: GetAudioInterphoneVolumeRequestParamDTO): BaseResponseDTO<GetAudioInterphoneVolumeResponseDataDTO> {
        val audioInputVolumeResponse = DeviceConfigApi.instance.getAudioInputVolume(requestParam.loginHandleLong)
        val audioInputVolume = audioInputVolumeResponse.data
        if (audioInputVolume == null) {
            return BaseResponseDTO()
        }
        val data = GetAudioInterphoneVolumeResponseDataDTO().apply {
            // Only the first entry is reported, so values for further inputs are dropped. An empty
            // collection here throws an index exception that this method does not catch.
            interphoneVolume = audioInputVolume.szAudioInputVolume[0]
        }
        return BaseResponseDTO(audioInputVolumeResponse.success, data)
    }

}
