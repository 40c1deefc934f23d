/*
 * Writes NTP client settings through DeviceConfigApi.setNtpConfig, forwarding the enable flag,
 * server address, port and update period from the request without checks.
 */
package devicetime

import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.SetNtpConfigRequestParamDTO

object SetNtpConfigHandler : BaseNetDeviceHandler<SetNtpConfigRequestParamDTO, BaseResponseDataDTO>() {

	override fun getApiName(): String {
		return "setNtpConfig"
	}

	override fun usesBatch(): Boolean {
		return true
	}

	override fun callApi(requestParam: SetNtpConfigRequestParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
		val nHandle = requestParam.loginHandleLong
		val enable = requestParam.ntpEnable
		val server = requestParam.ntpServerAddress
		val port = requestParam.ntpPort
		val updatePeriod = requestParam.ntpUpgradeInterval

		val responseDTO = DeviceConfigApi.setNtpConfig(nHandle, enable, server, port, updatePeriod)

		// The reply holds success and an empty BaseResponseDataDTO, with no apiCallTime. A failed
		// call still yields a data object, so callers must read success.
		val commResult = BaseResponseDataDTO()
		return BaseResponseDTO(responseDTO.success, commResult)
	}
}
