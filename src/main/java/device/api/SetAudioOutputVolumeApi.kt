/*
 * Sets the device's audio output volume for a login handle, without a channel, through the SDK
 * module. The returned data object is only tested for null: null leads to a default
 * BaseResponseDTO, and anything else to an empty response DTO carrying the SDK success flag.
 */
package device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetAudioOutputVolumeRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetAudioOutputVolumeResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object SetAudioOutputVolumeApi :
    BaseNetDeviceApi<SetAudioOutputVolumeRequestParamDTO, SetAudioOutputVolumeResponseDataDTO>() {
    override fun getLogTag(): String = NetDeviceApiEnum.SET_AUDIO_OUTPUT_VOLUME.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: SetAudioOutputVolumeRequestParamDTO): BaseResponseDTO<SetAudioOutputVolumeResponseDataDTO> {
        // outputVolume goes to the SDK as received, so this method passes along whatever value the
        // request holds.
        val dto = NetSdkApiModule.setAudioOutputVolume(
            requestParam.loginHandleLong,
            requestParam.outputVolume
        )

        return BaseResponseDTO(
            success = dto.success,
            data = dto.data?.run {
                SetAudioOutputVolumeResponseDataDTO()
            } ?: return BaseResponseDTO()
        )
    }
}
