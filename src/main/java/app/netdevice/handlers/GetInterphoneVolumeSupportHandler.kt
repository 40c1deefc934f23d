/*
 * Decides whether interphone volume and audio acquisition are supported by asking the SDK for the
 * audio input channels of the login handle and device type. Both flags come from the same channel
 * count. A null payload yields a default BaseResponseDTO. Otherwise the call's success flag is
 * passed through.
 */
package app.netdevice.handlers

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetInterphoneVolumeSupportRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetInterphoneVolumeSupportResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object GetInterphoneVolumeSupportHandler : BaseNetDeviceHandler<GetInterphoneVolumeSupportRequestParamDTO, GetInterphoneVolumeSupportResponseDataDTO>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_AUDIO_INPUT_CAPS.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: GetInterphoneVolumeSupportRequestParamDTO): BaseResponseDTO<GetInterphoneVolumeSupportResponseDataDTO> {
        val channelOfAudioInputResponse = DeviceConfigApi.instance.getChannelOfAudioInput(requestParam.loginHandleLong, requestParam.deviceType)
        val channelOfAudioInput = channelOfAudioInputResponse.data
        if (channelOfAudioInput == null) {
            return BaseResponseDTO()
        }

        val data = GetInterphoneVolumeSupportResponseDataDTO().apply {
            // Any positive channel count means supported. For example, nChannels 2 gives true and
            // 0 gives false.
            interphoneVolumeSupport = channelOfAudioInput.nChannels > 0
            // This copies the value assigned on the previous line, so the two assignments must
            // stay in this order. Swapped, it would copy the field's prior default instead.
            audioAcquisitionSupport = interphoneVolumeSupport
        }
        return BaseResponseDTO(channelOfAudioInputResponse.success, data)
    }

}
