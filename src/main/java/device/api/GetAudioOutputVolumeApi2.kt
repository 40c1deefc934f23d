/*
 * Reads a channel's audio output volume through the SDK module and wraps the first reported value
 * in the response DTO. A failed SDK call still yields a response that carries the failure flag and
 * an empty data object. A successful call that brings no data returns a default BaseResponseDTO
 * instead.
 */
package device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioOutputVolumeRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioOutputVolumeResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object GetAudioOutputVolumeApi2 :
    BaseNetDeviceApi<GetAudioOutputVolumeRequestParamDTO, GetAudioOutputVolumeResponseDataDTO>() {

    override fun getLogTag(): String = NetDeviceApiEnum.GET_REMOTE_AUDIO_OUTPUT_VOLUME.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: GetAudioOutputVolumeRequestParamDTO): BaseResponseDTO<GetAudioOutputVolumeResponseDataDTO> {
        val dto = NetSdkApiModule.getRemoteAudioOutputVolumeV2(
            requestParam.loginHandleLong,
            requestParam.channel
        )
        val responseDataDTO = GetAudioOutputVolumeResponseDataDTO()
        if (dto.success) {
            // Only index 0 of nAudioOutputVolume is used. The elvis return leaves the method early
            // when data is null, so the success path never returns a DTO without outputVolume set.
            responseDataDTO.outputVolume = dto.data?.run {
                nAudioOutputVolume[0]
            } ?: return BaseResponseDTO()
        }
        return BaseResponseDTO(
            success = dto.success,
            data = responseDataDTO
        )
    }
}
