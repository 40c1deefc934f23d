/*
 * Answers the audio capability query by checking that the device's default encode configuration
 * can be fetched for the login handle, without using any channel.
 */
package device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioCapsRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioCapsResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object GetAudioCapsApi : BaseNetDeviceApi<GetAudioCapsRequestParamDTO, GetAudioCapsResponseDataDTO>() {

	override fun getLogTag(): String {
		return NetDeviceApiEnum.GET_AUDIO_CAPS.apiName
	}

	override fun isBatch(): Boolean {
		return true
	}

	override fun handleRequest(requestParam: GetAudioCapsRequestParamDTO): BaseResponseDTO<GetAudioCapsResponseDataDTO> {
		val encodeInfo = NetSdkApiModule.getDefaultEncodeConfig(requestParam.loginHandleLong)
		// The null check is the only use of the fetched data. Its contents are not read, so any
		// non-null result yields both flags set to true.
		encodeInfo.data ?: return BaseResponseDTO()
		val data = GetAudioCapsResponseDataDTO(true, true)
		// The success flag comes from the config fetch, not from the constant flags.
		return BaseResponseDTO(encodeInfo.success, data)
	}

}
