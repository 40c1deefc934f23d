/*
 * Decides whether a remote channel supports output volume by fetching its remote audio output
 * volume data for the login handle and channel. A null payload yields a default BaseResponseDTO.
 * Otherwise the flag is filled in only on success, and the call's success flag is returned
 * alongside it.
 */
package app.netdevice.handlers

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetOutputVolumeSupportRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetOutputVolumeSupportResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object GetRemoteOutputVolumeSupportHandler: BaseNetDeviceHandler<GetOutputVolumeSupportRequestParamDTO, GetOutputVolumeSupportResponseDataDTO>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_REMOTE_AUDIO_OUTPUT_CAPS.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: GetOutputVolumeSupportRequestParamDTO): BaseResponseDTO<GetOutputVolumeSupportResponseDataDTO> {
        val remoteAudioVolumeResponse = DeviceConfigApi.instance.getRemoteAudioOutputVolume(requestParam.loginHandleLong, requestParam.channel)
        val remoteAudioVolume = remoteAudioVolumeResponse.data
        if (remoteAudioVolume == null) {
            return BaseResponseDTO()
        }

        val data = GetOutputVolumeSupportResponseDataDTO().apply {
            // A failed call with a payload leaves outputVolumeSupport at its default, so callers
            // must check success first.
            if (remoteAudioVolumeResponse.success) {
                // Any positive output volume count counts as supported. For example, 2 gives true
                // and 0 gives false.
                outputVolumeSupport = remoteAudioVolume.nAudioOutputVolumeNum > 0
            }
        }
        return BaseResponseDTO(remoteAudioVolumeResponse.success, data)
    }

}
