/*
 * Sets the device's audio input volume from the request's interphone volume, with no channel
 * argument. If the SDK returns null data, a default BaseResponseDTO comes back; otherwise an empty
 * response DTO is returned with the SDK success flag.
 */
package device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetAudioInterphoneVolumeRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetAudioInterphoneVolumeResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object SetAudioInterphoneVolumeApi :
    BaseNetDeviceApi<SetAudioInterphoneVolumeRequestParamDTO, SetAudioInterphoneVolumeResponseDataDTO>() {
    override fun getLogTag(): String = NetDeviceApiEnum.SET_AUDIO_INTERPHONE_VOLUME.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: SetAudioInterphoneVolumeRequestParamDTO): BaseResponseDTO<SetAudioInterphoneVolumeResponseDataDTO> {
        // The interphone volume is forwarded unchanged, with no range check or scaling here, so
        // any bound is left to the SDK module.
        val dto =
            NetSdkApiModule.setAudioInputVolume(
                requestParam.loginHandleLong,
                requestParam.interphoneVolume
            )

        return BaseResponseDTO(
            success = dto.success,
            data = dto.data?.run {
                SetAudioInterphoneVolumeResponseDataDTO()
            } ?: return BaseResponseDTO()
        )
    }
}
