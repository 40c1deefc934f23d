/*
 * Answers the audio code stream query from the device's record configuration, fetched with the
 * login handle alone rather than with a channel. The stream type from that configuration is copied
 * into videoPlaybackCodeStream and returned with the fetch's success flag.
 */
package device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioCodeStreamConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioCodeStreamConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object GetAudioCodeStreamConfigApi :
    BaseNetDeviceApi<GetAudioCodeStreamConfigRequestParamDTO, GetAudioCodeStreamConfigResponseDataDTO>() {

    override fun getLogTag(): String {
        return NetDeviceApiEnum.GET_AUDIO_CODE_STREAM_CONFIG.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: GetAudioCodeStreamConfigRequestParamDTO): BaseResponseDTO<GetAudioCodeStreamConfigResponseDataDTO> {
        val recordInfo = NetSdkApiModule.getRecordConfig(requestParam.loginHandleLong)
        // If the record config has no data, a default-constructed response is returned and no DTO
        // is filled.
        val data = recordInfo.data ?: return BaseResponseDTO()
        val codeStream = GetAudioCodeStreamConfigResponseDataDTO()
        // nStreamType is passed through unchanged, with no mapping between the value returned by
        // NetSdkApiModule.getRecordConfig and the DTO field.
        codeStream.videoPlaybackCodeStream = data.nStreamType
        return BaseResponseDTO(recordInfo.success, codeStream)
    }

}
