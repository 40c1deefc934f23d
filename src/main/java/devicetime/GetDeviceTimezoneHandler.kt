/*
 * Reads the device's time zone from the NTP configuration returned by
 * DeviceConfigApi.getNtpConfig. GetNtpConfigHandler makes the same call, but this handler returns
 * only the zone index and its description. A failed call or null data gives
 * BaseResponseDTO(false).
 */
package devicetime

import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.GetDeviceTimezoneRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.GetDeviceTimezoneResponseDataDTO

object GetDeviceTimezoneHandler : BaseNetDeviceHandler<GetDeviceTimezoneRequestParamDTO, GetDeviceTimezoneResponseDataDTO>() {

	override fun getApiName(): String {
		return "getDeviceTimezone"
	}

	override fun usesBatch(): Boolean {
		return true
	}

	override fun callApi(requestParam: GetDeviceTimezoneRequestParamDTO): BaseResponseDTO<GetDeviceTimezoneResponseDataDTO> {
		val nHandle = requestParam.loginHandleLong
		val responseDTO = DeviceConfigApi.getNtpConfig(nHandle)
		if (!responseDTO.success) {
			return BaseResponseDTO(false)
		}


		val ntpConfig = responseDTO.data ?: return BaseResponseDTO(false)

		val ntpTimezone = GetDeviceTimezoneResponseDataDTO()
		ntpTimezone.timezoneIndex = ntpConfig.emTimeZoneType
		ntpTimezone.timezoneDesc = String(ntpConfig.szTimeZoneDesc).trim { it <= ' ' }

		return BaseResponseDTO(responseDTO.success, ntpTimezone)
	}
}
