/*
 * Reads a device's static-route capabilities through TslDeviceService, using the session's
 * loginHandle, and copies them into a TSGetStaticRouteCapsRespDataDto. The object fits into
 * BaseNetDeviceApi by naming its API, reporting usesBatch as true and implementing execute.
 * execute turns the SDK's JSON object into typed fields.
 */
package app.netdevice.api

import app.netsdk.TslDeviceService
import app.util2.intToBoolean
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetStaticRouteCapsRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object StaticRouteCapsApi :
    BaseNetDeviceApi<BaseTTLVInSessionRequestParamDTO, TSGetStaticRouteCapsRespDataDto>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.TS_GET_STATIC_ROUTE_CAPS.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun execute(requestParam: BaseTTLVInSessionRequestParamDTO): BaseResponseDTO<TSGetStaticRouteCapsRespDataDto> {
        val sdkResult = TslDeviceService.getStaticRouteCaps(requestParam.loginHandle)
        // A failed SDK call and a missing data object both return a default-constructed
        // BaseResponseDTO. Only a fully read result is wrapped with true.
        if (!sdkResult.success) {
            return BaseResponseDTO()
        }

        val data = sdkResult.data ?: return BaseResponseDTO()

        val result = TSGetStaticRouteCapsRespDataDto()
        result.maxStaticRouteNum = data.get("maxStaticRouteNum")?.asInt ?: 0
        result.paginationGetMaxLenPerRequest = data.get("paginationGetMaxLenPerRequest")?.asInt ?: 0
        // The device's "result" key is stored in resultCode. Absent numeric keys default to 0, and
        // absent flag keys are read as false.
        result.resultCode = data.get("result")?.asInt ?: 0
        result.supportConfigEgressInterface =
            data.get("supportConfigEgressInterface")?.asInt?.intToBoolean() ?: false
        result.supportDistance = data.get("supportDistance")?.asInt?.intToBoolean() ?: false

        return BaseResponseDTO(true, result)
    }
}
