/*
 * Reads the device's audio input volume through getAudioInputVolume for the login handle and
 * returns it as interphoneVolume. The response carries that call's success flag. When the call
 * yields no data, a default-constructed response is returned instead.
 */
package device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioInterphoneVolumeRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioInterphoneVolumeResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object GetAudioInterphoneVolumeApi :
	BaseNetDeviceApi<GetAudioInterphoneVolumeRequestParamDTO, GetAudioInterphoneVolumeResponseDataDTO>() {
	override fun getLogTag(): String {
		return NetDeviceApiEnum.GET_AUDIO_INTERPHONE_VOLUME.apiName
	}

	override fun isBatch(): Boolean {
		return true
	}

	override fun handleRequest(requestParam: GetAudioInterphoneVolumeRequestParamDTO): BaseResponseDTO<GetAudioInterphoneVolumeResponseDataDTO> {
		val result = NetSdkApiModule.getAudioInputVolume(requestParam.loginHandleLong)
		val data = result.data ?: return BaseResponseDTO()

		return BaseResponseDTO(result.success, GetAudioInterphoneVolumeResponseDataDTO().apply {
			// Only the first entry of szAudioInputVolume is reported. No channel from the request
			// is used to pick a different entry, so further entries are ignored.
			interphoneVolume = data.szAudioInputVolume[0]
		})
	}

}
