/*
 * Fetches a device's PoE capability set through TslDeviceService with the session's loginHandle,
 * and maps the JSON reply into a TSGetPoeCapsRespDataDto. Numeric limits, support flags and the
 * supportPoEPortList integer array are copied key by key. A failed call or a null payload returns
 * an argument-less BaseResponseDTO instead.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetPoeCapsRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService
import app.util2.intToBoolean

object GetPoeCapsApi : BaseNetDeviceApi<BaseTTLVInSessionRequestParamDTO, TSGetPoeCapsRespDataDto>() {
    override fun getApiName(): String
        = NetDeviceApiEnum.TS_GET_POE_CAPS.apiName
    override fun usesBatch(): Boolean
        = true

    override fun execute(requestParam: BaseTTLVInSessionRequestParamDTO): BaseResponseDTO<TSGetPoeCapsRespDataDto> {
        val resp = TslDeviceService.getDevPoECaps(requestParam.loginHandle)
        if (!resp.success || resp.data == null) {
            return BaseResponseDTO()
        }

        val json = resp.data!!

        val dto = TSGetPoeCapsRespDataDto().apply {
            // Per-request limits default to 0 when absent.
            multiPortSetMaxLenPerRequest = json.get("multiPortSetMaxLenPerRequest")?.asInt ?: 0
            paginationGetMaxLenPerRequest = json.get("paginationGetMaxLenPerRequest")?.asInt ?: 0

            // Flags are integers passed through intToBoolean, and they default to false when their
            // key is absent.
            supportBridgeRebootPortPoE = json.get("supportBridgeRebootPortPoE")?.asInt?.intToBoolean() ?: false
            supportForcePoE = json.get("supportForcePoE")?.asInt?.intToBoolean() ?: false
            supportGreenPoE = json.get("supportGreenPoE")?.asInt?.intToBoolean() ?: false
            // From here the DTO properties use a shortened sup prefix while the JSON keys spell
            // out support, so a rename on either side must update the key string by hand.
            supForeverPoE = json.get("supportForeverPoE")?.asInt?.intToBoolean() ?: false
            supLongDistance = json.get("supportLongDistance")?.asInt?.intToBoolean() ?: false
            supPoEPortBatchSet = json.get("supportPoEPortBatchSet")?.asInt?.intToBoolean() ?: false
            supWatchDog = json.get("supportWatchDog")?.asInt?.intToBoolean() ?: false
            // The list keeps the device's order and becomes empty when the key is missing. A
            // non-array value or a non-numeric element makes the Gson accessors throw.
            supPoEPortList = json.get("supportPoEPortList")?.asJsonArray?.map { it.asInt } ?: emptyList()
            resultCode = json.get("result")?.asInt ?: 0
        }

        return BaseResponseDTO(
            success = true,
            data = dto
        )
    }
}
