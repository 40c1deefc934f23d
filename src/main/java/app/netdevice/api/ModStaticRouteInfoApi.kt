/*
 * Sends a static route change to a device and returns the device's result and accessibility codes.
 * The request's staticRouteInfo string is passed unchanged, with the login handle, to
 * TslDeviceService.modifyStaticRoute. A null staticRouteInfo, a failed call or a reply without
 * data each give an empty BaseResponseDTO.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSModStaticRouteInfoReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSModStaticRouteInfoRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService
import com.google.gson.JsonObject

object ModStaticRouteInfoApi :
    BaseNetApi<TSModStaticRouteInfoReqParamDto, TSModStaticRouteInfoRespDataDto>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.TS_MOD_STATIC_ROUTE_INFO.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun execute(requestParam: TSModStaticRouteInfoReqParamDto): BaseResponseDTO<TSModStaticRouteInfoRespDataDto> {
        // When staticRouteInfo is null, the method returns before any device call is made.
        val strJson = requestParam.staticRouteInfo ?: return BaseResponseDTO()
        val resp: BaseResponseDTO<JsonObject> =
            TslDeviceService.modifyStaticRoute(requestParam.loginHandle, strJson)
        if (!resp.success) {
            return BaseResponseDTO()
        }
        val jsonObject: JsonObject = resp.data ?: return BaseResponseDTO()

        val data = TSModStaticRouteInfoRespDataDto()
        // Missing "result" or "accessibility" keys default to 0 and cannot be told apart from a
        // real 0.
        data.resultCode = jsonObject.get("result")?.asInt ?: 0
        data.accessibility = jsonObject.get("accessibility")?.asInt ?: 0
        return BaseResponseDTO(true, data)
    }
}
