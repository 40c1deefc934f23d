/*
 * Answers the audio-capabilities query by fetching the encode config for the login handle. The
 * config's contents are never inspected: when data is present, both capability flags are reported
 * as true with the call's success flag.
 */
package app.netdevice.handlers

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioCapsRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioCapsResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object GetAudioCapsHandler : BaseNetDeviceHandler<GetAudioCapsRequestParamDTO, GetAudioCapsResponseDataDTO>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_AUDIO_CAPS.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: GetAudioCapsRequestParamDTO): BaseResponseDTO<GetAudioCapsResponseDataDTO> {
        val encodeInfo = DeviceConfigApi.instance.getEncodeConfig(requestParam.loginHandleLong)
        // A null payload means the config could not be read, so the caller gets a default response
        // instead of capability flags.
        if (encodeInfo.data == null) {
            return BaseResponseDTO()
        }
        return BaseResponseDTO(encodeInfo.success, GetAudioCapsResponseDataDTO(true, true))
    }

}
