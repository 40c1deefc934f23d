/*
 * Adds one static route by sending the request's route info through
 * TslDeviceService.addStaticRoute. The reply's "result" code and its optional "routeInfo" object
 * are copied into a TSAddStaticRouteInfoRespDataDto. BaseNetApi.callApi then checks that code
 * against its success value.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSAddStaticRouteInfoReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSAddStaticRouteInfoRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSRouteInfoForResult
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService
import com.google.gson.Gson

// 接口：TS_ADD_STATIC_ROUTE_INFO
object AddStaticRouteApi :
    BaseNetApi<TSAddStaticRouteInfoReqParamDto, TSAddStaticRouteInfoRespDataDto>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.TS_ADD_STATIC_ROUTE_INFO.apiName
    }

    override fun usesBatch(): Boolean = true

    override fun execute(requestParam: TSAddStaticRouteInfoReqParamDto): BaseResponseDTO<TSAddStaticRouteInfoRespDataDto> {
        // Without route info the device is never called, and a no-argument response is returned at
        // once.
        val routeInfo = requestParam.staticRouteInfo
            ?: return BaseResponseDTO()
        val response = TslDeviceService.addStaticRoute(requestParam.loginHandle, routeInfo)
        if (!response.success) {
            return BaseResponseDTO()
        }

        val result = response.data
            ?: return BaseResponseDTO()
        return BaseResponseDTO(
            true,
            TSAddStaticRouteInfoRespDataDto().apply {
                this.resultCode = result["result"]?.asInt ?: 0
                // This routeInfo is the reply's JSON object and shadows the request's route of the
                // same name. When it is absent, the DTO's routeInfo keeps its default value.
                val routeInfo = result.getAsJsonObject("routeInfo")
                if (routeInfo != null) {
                    // Gson maps the JSON fields onto TSRouteInfoForResult by field name.
                    this.routeInfo =
                        Gson().fromJson<TSRouteInfoForResult>(routeInfo, TSRouteInfoForResult::class.java)
                }
            }
        )
    }

}
