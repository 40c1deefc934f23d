/*
 * Decides whether interphone volume and audio acquisition are supported by asking
 * getChannelOfAudioInput how many audio input channels the device has. The query uses the login
 * handle and device type. Both flags are derived from that single channel count, and the result is
 * logged under GET_AUDIO_INPUT_CAPS.
 */
package device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetInterphoneVolumeSupportRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetInterphoneVolumeSupportResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object GetInterphoneVolumeSupportApi :
	BaseNetDeviceApi<GetInterphoneVolumeSupportRequestParamDTO, GetInterphoneVolumeSupportResponseDataDTO>() {
	override fun getLogTag(): String {
		return NetDeviceApiEnum.GET_AUDIO_INPUT_CAPS.apiName
	}

	override fun isBatch(): Boolean {
		return true
	}

	override fun handleRequest(requestParam: GetInterphoneVolumeSupportRequestParamDTO): BaseResponseDTO<GetInterphoneVolumeSupportResponseDataDTO> {
		val channelOfAudioInputResult = NetSdkApiModule.getChannelOfAudioInput(
			requestParam.loginHandleLong, requestParam.deviceType
		)

		// If there is no channel info, a default-constructed response is returned and neither flag
		// is set.
		val channelOfAudioInputInfo = channelOfAudioInputResult.data ?: return BaseResponseDTO()

		return BaseResponseDTO(channelOfAudioInputResult.success,
			GetInterphoneVolumeSupportResponseDataDTO().apply {
				// Any positive nChannels means supported. For example, 2 gives true, while 0 gives
				// false.
				interphoneVolumeSupport = channelOfAudioInputInfo.nChannels > 0
				// This copies the value assigned just above, so the two lines must stay in this
				// order.
				audioAcquisitionSupport = interphoneVolumeSupport
			})
	}

}
