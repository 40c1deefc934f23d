/*
 * Checks remote audio input support for one channel by calling getRemoteAudioInputVolume with the
 * login handle and the request's channel. It reuses the interphone-support request and response
 * DTOs. Both support flags come from nAudioInputVolumeNum.
 */
package device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetInterphoneVolumeSupportRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetInterphoneVolumeSupportResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object GetRemoteAudioInputCapsApi :
	BaseNetDeviceApi<GetInterphoneVolumeSupportRequestParamDTO, GetInterphoneVolumeSupportResponseDataDTO>() {

	override fun getLogTag(): String {
		return NetDeviceApiEnum.GET_REMOTE_AUDIO_INPUT_CAPS.apiName
	}

	override fun isBatch(): Boolean {
		return true
	}

	override fun handleRequest(requestParam: GetInterphoneVolumeSupportRequestParamDTO): BaseResponseDTO<GetInterphoneVolumeSupportResponseDataDTO> {
		val result = NetSdkApiModule.getRemoteAudioInputVolume(
			requestParam.loginHandleLong, requestParam.channel
		)
		// This null check runs before the success check, so a failed call that still returns data
		// reaches the block below.
		val data = result.data ?: return BaseResponseDTO()
		return BaseResponseDTO(result.success, GetInterphoneVolumeSupportResponseDataDTO().apply {
			// Flags are set only on success. On failure, the DTO keeps whatever values its
			// constructor gave.
			if (result.success) {
				// For example, nAudioInputVolumeNum 2 sets both flags true, while 0 sets both
				// false.
				interphoneVolumeSupport = data.nAudioInputVolumeNum > 0
				audioAcquisitionSupport = data.nAudioInputVolumeNum > 0
			}
		})
	}

}
