/*
 * Decides whether a remote channel supports interphone volume and audio acquisition by fetching
 * its remote audio input volume data. Both flags are derived from the same volume count. They are
 * set only when the call succeeds and returns a payload. A null payload yields a default
 * BaseResponseDTO.
 */
package app.netdevice.handlers

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetInterphoneVolumeSupportRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetInterphoneVolumeSupportResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object GetRemoteInterphoneVolumeSupportHandler : BaseNetDeviceHandler<GetInterphoneVolumeSupportRequestParamDTO, GetInterphoneVolumeSupportResponseDataDTO>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_REMOTE_AUDIO_INPUT_CAPS.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: GetInterphoneVolumeSupportRequestParamDTO): BaseResponseDTO<GetInterphoneVolumeSupportResponseDataDTO> {
        val remoteAudioInputVolumeResponse = DeviceConfigApi.instance.getRemoteAudioInputVolume(requestParam.loginHandleLong, requestParam.channel)
        val remoteAudioInputVolume = remoteAudioInputVolumeResponse.data
        if (remoteAudioInputVolume == null) {
            return BaseResponseDTO()
        }

        val data = GetInterphoneVolumeSupportResponseDataDTO().apply {
            // On failure the flags keep the data object's defaults, and success false tells the
            // caller not to rely on them.
            if (remoteAudioInputVolumeResponse.success) {
                // The count of reported input volumes stands in for support. For example, a count
                // of 1 sets both flags true and 0 sets both false.
                interphoneVolumeSupport = remoteAudioInputVolume.nAudioInputVolumeNum > 0
                audioAcquisitionSupport = remoteAudioInputVolume.nAudioInputVolumeNum > 0
            }
        }
        return BaseResponseDTO(remoteAudioInputVolumeResponse.success, data)
    }

}
