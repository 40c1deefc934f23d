/*
 * Adds one static route on a device through the TTLV module. The reply is turned into a result
 * code plus an optional route object parsed with Gson.
 */
package app.netdevice.api4

import com.google.gson.Gson
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSAddStaticRouteInfoReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSAddStaticRouteInfoRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSRouteInfoForResult
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

/**
 * AddStaticRouteInfoApi
 */
object AddStaticRouteInfoApi : TsApiBase<TSAddStaticRouteInfoReqParamDto, TSAddStaticRouteInfoRespDataDto>() {

    override fun getLogTag(): String {
        return NetDeviceApiEnum.TS_ADD_STATIC_ROUTE_INFO.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun fetchData(requestParam: TSAddStaticRouteInfoReqParamDto): BaseResponseDTO<TSAddStaticRouteInfoRespDataDto> {
        // A null route returns the no-argument response without calling the device at all.
        val routeInfoForAdd = requestParam.staticRouteInfo ?: return BaseResponseDTO()

        val result = TtlvApiModule.addStaticRouteInfo( requestParam.loginHandle, routeInfoForAdd)
        val data = result.data

        if (result.success && data != null) {

            val dto = TSAddStaticRouteInfoRespDataDto()
            // A missing "result" key becomes 0.
            dto.resultCode = data.get("result")?.asInt ?: 0

            // When "routeInfo" is absent, dto.routeInfo keeps its default value. When it is
            // present, Gson maps its keys onto the fields of TSRouteInfoForResult.
            val routeInfoElement = data.getAsJsonObject("routeInfo")
            if (routeInfoElement != null) {
                dto.routeInfo = Gson().fromJson(routeInfoElement, TSRouteInfoForResult::class.java)
            }

            return BaseResponseDTO(true, dto)
        }
        return BaseResponseDTO()
    }

}
