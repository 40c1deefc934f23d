/*
 * Returns the audio output volume for a login handle by reading the device's output volume
 * configuration. A null payload yields a default BaseResponseDTO. Otherwise the first entry of
 * szAudioOutputVolume is returned with the SDK call's success flag.
 */
package app.netdevice.handlers

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioOutputVolumeRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioOutputVolumeResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object GetAudioOutputVolumeHandler: BaseNetDeviceHandler<GetAudioOutputVolumeRequestParamDTO, GetAudioOutputVolumeResponseDataDTO>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_AUDIO_OUTPUT_VOLUME.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: GetAudioOutputVolumeRequestParamDTO): BaseResponseDTO<GetAudioOutputVolumeResponseDataDTO> {
        val audioInputVolumeResponse = DeviceConfigApi.instance.getAudioOutputVolume(requestParam.loginHandleLong)
        val audioInputVolume = audioInputVolumeResponse.data
        if (audioInputVolume == null) {
            return BaseResponseDTO()
        }

        val data = GetAudioOutputVolumeResponseDataDTO().apply {
            // Index 0 is the only value reported, so any further outputs are ignored. An empty
            // collection would raise an index exception here.
            outputVolume = audioInputVolume.szAudioOutputVolume[0]
        }
        return BaseResponseDTO(audioInputVolumeResponse.success, data)
    }

}
