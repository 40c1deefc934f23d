/*
 * Reads daylight saving settings through DeviceConfigApi.getLocalesSettings. It maps the enable
 * flag and the start and end rules into a GetDstConfigResponseDataDTO field by field, with no
 * conversion. As in the other getters, a failed call or null data returns BaseResponseDTO(false).
 */
package devicetime

import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.GetDstConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.GetDstConfigResponseDataDTO

object GetDstConfigHandler : BaseNetDeviceHandler<GetDstConfigRequestParamDTO, GetDstConfigResponseDataDTO>() {

	override fun getApiName(): String {
		return "getDstConfig"
	}

	override fun usesBatch(): Boolean {
		return true
	}

	override fun callApi(requestParam: GetDstConfigRequestParamDTO): BaseResponseDTO<GetDstConfigResponseDataDTO> {
		val nHandle = requestParam.loginHandleLong
		val responseDTO = DeviceConfigApi.getLocalesSettings(nHandle)

		if (!responseDTO.success) {
			return BaseResponseDTO(false)
		}

		val locales = responseDTO.data ?: return BaseResponseDTO(false)

		val dstConfig = GetDstConfigResponseDataDTO()
		dstConfig.dstEnable = locales.bDSTEnable
		// weekEnable comes only from the start rule: an nWeek of 2 gives true and an nWeek of 0
		// gives false. The end rule's nWeek is copied below but never checked for this flag.
		dstConfig.weekEnable = locales.stuDstStart.nWeek != 0

		// The start and end rules are copied in the same order, year through minute; neither has a
		// seconds field to carry.
		dstConfig.dstStartTime.year = locales.stuDstStart.nYear
		dstConfig.dstStartTime.month = locales.stuDstStart.nMonth
		dstConfig.dstStartTime.week = locales.stuDstStart.nWeek
		dstConfig.dstStartTime.day = locales.stuDstStart.nDay
		dstConfig.dstStartTime.hour = locales.stuDstStart.nHour
		dstConfig.dstStartTime.minute = locales.stuDstStart.nMinute

		dstConfig.dstEndTime.year = locales.stuDstEnd.nYear
		dstConfig.dstEndTime.month = locales.stuDstEnd.nMonth
		dstConfig.dstEndTime.week = locales.stuDstEnd.nWeek
		dstConfig.dstEndTime.day = locales.stuDstEnd.nDay
		dstConfig.dstEndTime.hour = locales.stuDstEnd.nHour
		dstConfig.dstEndTime.minute = locales.stuDstEnd.nMinute

		return BaseResponseDTO(responseDTO.success, dstConfig)
	}
}
