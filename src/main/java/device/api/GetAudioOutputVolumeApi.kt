/*
 * Reads the device's audio output volume through getAudioOutputVolume for the login handle and
 * returns it as outputVolume. The response carries that call's success flag. When the call yields
 * no data, a default-constructed response is returned instead.
 */
package device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioOutputVolumeRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioOutputVolumeResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 获取设备输出音量
 */
object GetAudioOutputVolumeApi : BaseNetDeviceApi<GetAudioOutputVolumeRequestParamDTO, GetAudioOutputVolumeResponseDataDTO>() {

	override fun getLogTag(): String {
		return NetDeviceApiEnum.GET_AUDIO_OUTPUT_VOLUME.apiName
	}

	override fun isBatch(): Boolean {
		return true
	}

	override fun handleRequest(requestParam: GetAudioOutputVolumeRequestParamDTO): BaseResponseDTO<GetAudioOutputVolumeResponseDataDTO> {
		val result = NetSdkApiModule.getAudioOutputVolume(requestParam.loginHandleLong)
		val data = result.data ?: return BaseResponseDTO()

		return BaseResponseDTO(result.success, GetAudioOutputVolumeResponseDataDTO().apply {
			// Only the first entry of szAudioOutputVolume is reported. No channel from the request
			// is used to pick a different entry, so further entries are ignored.
			outputVolume = data.szAudioOutputVolume[0]
		})
	}

}
