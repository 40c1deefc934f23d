/*
 * Reads a device's static-route capabilities through the TTLV module. These are a route limit, a
 * per-request length for paged reads, a result code and two support flags. A failed call or
 * missing data returns the no-argument response.
 */
package app.netdevice.api4

import convert.intToBoolean
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetStaticRouteCapsRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

/**
 * GetStaticRouteCapsApi
 */
object GetStaticRouteCapsApi : TsApiBase<BaseTTLVInSessionRequestParamDTO, TSGetStaticRouteCapsRespDataDto>() {

    override fun getLogTag(): String {
        return NetDeviceApiEnum.TS_GET_STATIC_ROUTE_CAPS.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun fetchData(requestParam: BaseTTLVInSessionRequestParamDTO): BaseResponseDTO<TSGetStaticRouteCapsRespDataDto> {
        val result = TtlvApiModule.getStaticRouteCaps( requestParam.loginHandle)
        val data = result.data

        if (result.success && data != null) {

            val dto = TSGetStaticRouteCapsRespDataDto()
            // Missing numeric keys default to 0 and missing flags default to false. A reply that
            // omits a key therefore looks the same as one that reports zero or no support.
            dto.maxStaticRouteNum = data.get("maxStaticRouteNum")?.asInt ?: 0
            dto.paginationGetMaxLenPerRequest = data.get("paginationGetMaxLenPerRequest")?.asInt ?: 0
            dto.resultCode = data.get("result")?.asInt ?: 0
            // The device sends the flags as ints, and intToBoolean turns them into booleans.
            dto.supportConfigEgressInterface = data.get("supportConfigEgressInterface")?.asInt?.intToBoolean() ?: false
            dto.supportDistance = data.get("supportDistance")?.asInt?.intToBoolean() ?: false

            return BaseResponseDTO(true, dto)
        }
        return BaseResponseDTO()
    }

}
