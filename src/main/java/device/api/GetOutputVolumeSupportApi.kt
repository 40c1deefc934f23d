/*
 * Decides whether output volume is supported by asking getChannelOfAudioOutput, with the login
 * handle and device type, how many audio output channels exist. The result is logged under
 * GET_AUDIO_OUTPUT_CAPS and paired with the call's success flag.
 */
package device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetOutputVolumeSupportRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetOutputVolumeSupportResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object GetOutputVolumeSupportApi :
	BaseNetDeviceApi<GetOutputVolumeSupportRequestParamDTO, GetOutputVolumeSupportResponseDataDTO>() {

	override fun getLogTag(): String {
		return NetDeviceApiEnum.GET_AUDIO_OUTPUT_CAPS.apiName
	}

	override fun isBatch(): Boolean {
		return true
	}

	override fun handleRequest(requestParam: GetOutputVolumeSupportRequestParamDTO): BaseResponseDTO<GetOutputVolumeSupportResponseDataDTO> {
		val result = NetSdkApiModule.getChannelOfAudioOutput(
			requestParam.loginHandleLong, requestParam.deviceType
		)
		// If there is no channel info, a default-constructed response is returned.
		val outputChannelInfo = result.data ?: return BaseResponseDTO()
		return BaseResponseDTO(result.success, GetOutputVolumeSupportResponseDataDTO().apply {
			// A positive channel count means supported. For example, 1 gives true, while 0 gives
			// false.
			outputVolumeSupport = outputChannelInfo.nChannels > 0
		})
	}

}
