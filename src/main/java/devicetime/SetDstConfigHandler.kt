/*
 * Writes daylight saving rules through DeviceConfigApi.setDstConfig, forwarding the enable flag,
 * weekEnable and the start and end rule objects as they arrive in the request.
 */
package devicetime

import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.SetDstConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.CustomErrorCodeEnum

object SetDstConfigHandler : BaseNetDeviceHandler<SetDstConfigRequestParamDTO, BaseResponseDataDTO>() {

	override fun getApiName(): String {
		return "setDstConfig"
	}

	override fun usesBatch(): Boolean {
		return true
	}

	override fun callApi(requestParam: SetDstConfigRequestParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
		val beginTime = requestParam.dstStartTime
		val endTime = requestParam.dstEndTime
		// Both rules are required. If either is null, INVALID_PARAM.errorProcess() runs and a
		// default BaseResponseDTO is returned without calling the device.
		if (beginTime == null || endTime == null) {
			CustomErrorCodeEnum.INVALID_PARAM.errorProcess()
			return BaseResponseDTO()
		}

		val nHandle = requestParam.loginHandleLong
		val switch = requestParam.dstEnable
		val weekEnable = requestParam.weekEnable

		val responseDTO = DeviceConfigApi.setDstConfig(nHandle, switch, weekEnable, beginTime, endTime)

		// Only success is forwarded; apiCallTime is not passed on here, unlike in
		// SetDeviceTimeHandler.
		val commResult = BaseResponseDataDTO()
		return BaseResponseDTO(responseDTO.success, commResult)
	}
}
