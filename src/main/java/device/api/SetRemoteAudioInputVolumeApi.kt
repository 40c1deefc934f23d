/*
 * Sets the audio input volume of one remote channel, reusing the interphone-volume request and
 * response DTOs of SetAudioInterphoneVolumeApi. Unlike that API, it also passes
 * requestParam.channel, so the same request type drives both the channelless call and the
 * per-channel call.
 */
package device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetAudioInterphoneVolumeRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetAudioInterphoneVolumeResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object SetRemoteAudioInputVolumeApi :
    BaseNetDeviceApi<SetAudioInterphoneVolumeRequestParamDTO, SetAudioInterphoneVolumeResponseDataDTO>() {
    override fun getLogTag(): String = NetDeviceApiEnum.SET_REMOTE_AUDIO_INPUT_VOLUME.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: SetAudioInterphoneVolumeRequestParamDTO): BaseResponseDTO<SetAudioInterphoneVolumeResponseDataDTO> {
        val dto =
            NetSdkApiModule.setRemoteAudioInputVolume(
                requestParam.loginHandleLong,
                requestParam.interphoneVolume,
                requestParam.channel,
            )

        // As in the channelless setter, the data content is ignored. Null data returns a default
        // BaseResponseDTO early; otherwise success mirrors the SDK result, including false.
        return BaseResponseDTO(
            success = dto.success,
            data = dto.data?.run {
                SetAudioInterphoneVolumeResponseDataDTO()
            } ?: return BaseResponseDTO()
        )
    }
}
