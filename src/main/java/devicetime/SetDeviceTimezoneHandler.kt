/*
 * Writes the device time zone through DeviceConfigApi.setNtpTimeZone, passing the login handle and
 * the request's zone index and description unchanged.
 */
package devicetime

import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.SetDeviceTimezoneRequestParamDTO

object SetDeviceTimezoneHandler : BaseNetDeviceHandler<SetDeviceTimezoneRequestParamDTO, BaseResponseDataDTO>() {

	override fun getApiName(): String {
		return "setDeviceTimezone"
	}

	override fun usesBatch(): Boolean {
		return true
	}

	override fun callApi(requestParam: SetDeviceTimezoneRequestParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
		val nHandle = requestParam.loginHandleLong
		val timeZoneType = requestParam.timezoneIndex
		val timezoneDesc = requestParam.timezoneDesc

		val responseDTO = DeviceConfigApi.setNtpTimeZone(nHandle, timeZoneType, timezoneDesc)

		// The result carries only success and apiCallTime, with an empty BaseResponseDataDTO.
		// Unlike the getters it never returns early, so a failed call still has a data object.
		val commResult = BaseResponseDataDTO()
		return BaseResponseDTO(responseDTO.success, commResult, apiCallTime = responseDTO.apiCallTime)
	}
}
