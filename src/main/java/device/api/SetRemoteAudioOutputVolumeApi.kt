/*
 * Sets the audio output volume of one remote channel, sharing its request and response DTOs with
 * SetAudioOutputVolumeApi and adding the channel from the request. GetAudioOutputVolumeApi2 reads
 * a channel's output volume back.
 */
package device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetAudioOutputVolumeRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetAudioOutputVolumeResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object SetRemoteAudioOutputVolumeApi :
    BaseNetDeviceApi<SetAudioOutputVolumeRequestParamDTO, SetAudioOutputVolumeResponseDataDTO>() {
    override fun getLogTag(): String = NetDeviceApiEnum.SET_REMOTE_AUDIO_OUTPUT_VOLUME.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: SetAudioOutputVolumeRequestParamDTO): BaseResponseDTO<SetAudioOutputVolumeResponseDataDTO> {
        val dto =
            NetSdkApiModule.setRemoteAudioOutputVolume(
                requestParam.loginHandleLong,
                requestParam.outputVolume,
                requestParam.channel,
            )

        // Null data from the SDK returns a default BaseResponseDTO before success is read.
        // Otherwise an empty DTO is returned with success carrying the SDK flag, so a failed set
        // that still returns data gives an empty DTO with success false.
        return BaseResponseDTO(
            success = dto.success,
            data = dto.data?.run {
                SetAudioOutputVolumeResponseDataDTO()
            } ?: return BaseResponseDTO()
        )
    }
}
