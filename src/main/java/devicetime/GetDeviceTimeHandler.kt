/*
 * Reads the clock of a logged-in device through DeviceConfigApi.getDeviceTime and copies it into a
 * GetDeviceTimeResponseDataDTO. getApiName and usesBatch return fixed values for the base class,
 * and callApi does the work. A failed call and a missing payload both yield BaseResponseDTO(false)
 * with no data.
 */
package devicetime

import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.GetDeviceTimeRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.GetDeviceTimeResponseDataDTO

object GetDeviceTimeHandler : BaseNetDeviceHandler<GetDeviceTimeRequestParamDTO, GetDeviceTimeResponseDataDTO>() {

	override fun getApiName(): String {
		return "getDeviceTime"
	}

	override fun usesBatch(): Boolean {
		return true
	}

	override fun callApi(requestParam: GetDeviceTimeRequestParamDTO): BaseResponseDTO<GetDeviceTimeResponseDataDTO> {
		val nHandle = requestParam.loginHandleLong
		val responseDTO = DeviceConfigApi.getDeviceTime(nHandle)

		if (!responseDTO.success) {
			return BaseResponseDTO(false)
		}

		val netTime = responseDTO.data ?: return BaseResponseDTO(false)

		// Each dw field is converted with toInt() and copied one to one into the nested
		// deviceTime. No range check or time zone adjustment happens here.
		val deviceTime = GetDeviceTimeResponseDataDTO()
		deviceTime.deviceTime.year = netTime.dwYear.toInt()
		deviceTime.deviceTime.month = netTime.dwMonth.toInt()
		deviceTime.deviceTime.day = netTime.dwDay.toInt()
		deviceTime.deviceTime.hour = netTime.dwHour.toInt()
		deviceTime.deviceTime.minute = netTime.dwMinute.toInt()
		deviceTime.deviceTime.second = netTime.dwSecond.toInt()

		return BaseResponseDTO(responseDTO.success, deviceTime)
	}
}
