/*
 * Sets the device clock through DeviceConfigApi.setDeviceTime, widening each Int date and time
 * field of the request to Long. Nothing is validated here, so out-of-range values go straight to
 * the device.
 */
package devicetime

import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.SetDeviceTimeRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.SetDeviceTimeResponseDataDTO

object SetDeviceTimeHandler : BaseNetDeviceHandler<SetDeviceTimeRequestParamDTO, SetDeviceTimeResponseDataDTO>() {

	override fun getApiName(): String {
		return "setDeviceTime"
	}

	override fun usesBatch(): Boolean {
		return true
	}

	override fun callApi(requestParam: SetDeviceTimeRequestParamDTO): BaseResponseDTO<SetDeviceTimeResponseDataDTO> {
		val nHandle = requestParam.loginHandleLong
		val year = requestParam.deviceTime.year.toLong()
		val month = requestParam.deviceTime.month.toLong()
		val day = requestParam.deviceTime.day.toLong()
		val hour = requestParam.deviceTime.hour.toLong()
		val minute = requestParam.deviceTime.minute.toLong()
		val second = requestParam.deviceTime.second.toLong()

		val responseDTO = DeviceConfigApi.setDeviceTime(nHandle, year, month, day, hour, minute, second)

		// The data object is built whether or not the call succeeded, so callers must check
		// success; apiCallTime from the call is carried through. For example, a rejected set
		// returns success false with an empty data object.
		val commResult = SetDeviceTimeResponseDataDTO()
		return BaseResponseDTO(responseDTO.success, commResult, apiCallTime = responseDTO.apiCallTime)
	}
}
