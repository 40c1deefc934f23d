/*
 * Checks remote audio output support for one channel by calling getRemoteAudioOutputVolume with
 * the login handle and the request's channel. It reuses the output-volume-support DTOs and returns
 * the call's success flag.
 */
package device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetOutputVolumeSupportRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetOutputVolumeSupportResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object GetRemoteAudioOutputCapsApi :
	BaseNetDeviceApi<GetOutputVolumeSupportRequestParamDTO, GetOutputVolumeSupportResponseDataDTO>() {

	override fun getLogTag(): String {
		return NetDeviceApiEnum.GET_REMOTE_AUDIO_OUTPUT_CAPS.apiName
	}

	override fun isBatch(): Boolean {
		return true
	}

	override fun handleRequest(requestParam: GetOutputVolumeSupportRequestParamDTO): BaseResponseDTO<GetOutputVolumeSupportResponseDataDTO> {
		val result = NetSdkApiModule.getRemoteAudioOutputVolume(
			requestParam.loginHandleLong, requestParam.channel
		)
		// With no data, a default-constructed response is returned.
		val data = result.data ?: return BaseResponseDTO()
		return BaseResponseDTO(result.success, GetOutputVolumeSupportResponseDataDTO().apply {
			// outputVolumeSupport is set only on success. On failure, it keeps the DTO's default.
			if (result.success) {
				// For example, nAudioOutputVolumeNum 3 gives true, while 0 gives false.
				outputVolumeSupport = data.nAudioOutputVolumeNum > 0
			}
		})
	}

}
