/*
 * Reads the device's NTP client settings through DeviceConfigApi.getNtpConfig and returns the
 * enable flag, server address, port and update period. It returns BaseResponseDTO(false) when the
 * call fails or carries no data.
 */
package devicetime

import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.GetNtpConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.GetNtpConfigResponseDataDTO

object GetNtpConfigHandler : BaseNetDeviceHandler<GetNtpConfigRequestParamDTO, GetNtpConfigResponseDataDTO>() {

	override fun getApiName(): String {
		return "getNtpConfig"
	}

	override fun usesBatch(): Boolean {
		return true
	}

	override fun callApi(requestParam: GetNtpConfigRequestParamDTO): BaseResponseDTO<GetNtpConfigResponseDataDTO> {
		val nHandle = requestParam.loginHandleLong
		val responseDTO = DeviceConfigApi.getNtpConfig(nHandle)
		if (!responseDTO.success) {
			return BaseResponseDTO(false)
		}


		val ntpConfig = responseDTO.data ?: return BaseResponseDTO(false)

		val ntpTimezone = GetNtpConfigResponseDataDTO()
		ntpTimezone.ntpEnable = ntpConfig.bEnable
		ntpTimezone.ntpPort = ntpConfig.nPort
		// The address becomes a String stripped of leading and trailing chars at or below space,
		// which drops NUL padding from the buffer. Port and period pass through unchanged.
		ntpTimezone.ntpServerAddress = String(ntpConfig.szAddress).trim { it <= ' ' }
		ntpTimezone.ntpUpgradeInterval = ntpConfig.nUpdatePeriod

		return BaseResponseDTO(responseDTO.success, ntpTimezone)
	}
}
