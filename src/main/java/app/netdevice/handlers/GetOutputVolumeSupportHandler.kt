/*
 * Decides whether output volume is supported by requesting the audio output channels for a login
 * handle and device type. A null payload yields a default BaseResponseDTO. Otherwise the support
 * flag and the SDK call's success flag are returned together.
 */
package app.netdevice.handlers

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetOutputVolumeSupportRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetOutputVolumeSupportResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object GetOutputVolumeSupportHandler: BaseNetDeviceHandler<GetOutputVolumeSupportRequestParamDTO, GetOutputVolumeSupportResponseDataDTO>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_AUDIO_OUTPUT_CAPS.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: GetOutputVolumeSupportRequestParamDTO): BaseResponseDTO<GetOutputVolumeSupportResponseDataDTO> {
        val audioOutputChannelResponse = DeviceConfigApi.instance.getAudioOutputChannel(requestParam.loginHandleLong, requestParam.deviceType)
        val audioOutputChannel = audioOutputChannelResponse.data
        if (audioOutputChannel == null) {
            return BaseResponseDTO()
        }

        val data = GetOutputVolumeSupportResponseDataDTO().apply {
            // Support means at least one output channel. For example, nChannels 1 gives true and 0
            // gives false.
            outputVolumeSupport = audioOutputChannel.nChannels > 0
        }
        return BaseResponseDTO(audioOutputChannelResponse.success, data)
    }

}
