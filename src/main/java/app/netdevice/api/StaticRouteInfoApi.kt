/*
 * Fetches one page of a device's static routes through TslDeviceService and maps the returned JSON
 * into a TSGetStaticRouteInfoRespDataDto. The call passes the session's loginHandle with the
 * requested length and offset. execute first checks the SDK result, then reads the paging fields,
 * then converts each array element into a TSStaticRouteInfo. The paging values are copied as the
 * device reports them, not computed from the list.
 */
package app.netdevice.api

import app.netsdk.TslDeviceService
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBatchGetReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetStaticRouteInfoRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSStaticRouteInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object StaticRouteInfoApi :
    BaseNetDeviceApi<TSBatchGetReqParamDto, TSGetStaticRouteInfoRespDataDto>() {
    override fun getApiName() = NetDeviceApiEnum.TS_GET_STATIC_ROUTE_INFO.apiName

    override fun usesBatch() = true

    override fun execute(requestParam: TSBatchGetReqParamDto): BaseResponseDTO<TSGetStaticRouteInfoRespDataDto> {
        val sdkResult = TslDeviceService.getStaticRouteInfo(
            requestParam.loginHandle, requestParam.length, requestParam.offset
        )
        if (!sdkResult.success) {
            return BaseResponseDTO()
        }

        val data = sdkResult.data ?: return BaseResponseDTO()

        val curOffset = data.get("curOffset")?.asInt ?: 0
        val dataListLength = data.get("dataListLength")?.asInt ?: 0
        val total = data.get("total")?.asInt ?: 0
        // A missing "staticRouteInfo" array becomes an empty JsonArray, so dataList is empty.
        // curOffset, dataListLength and total still take whatever the device sent, or 0; for
        // example, total can read 50 while the list is empty.
        val infoList = data.getAsJsonArray("staticRouteInfo") ?: JsonArray()
        val dataList = infoList.map {
            // Each element is cast to JsonObject. Every absent string key becomes "" and every
            // absent number becomes 0, so a route that carries only a destination still yields a
            // full TSStaticRouteInfo.
            val info = it as JsonObject
            val destination = info.get("destination")?.asString ?: ""
            val netmask = info.get("netmask")?.asString ?: ""
            val nextHop = info.get("nextHop")?.asString ?: ""
            val distance = info.get("distance")?.asInt ?: 0
            val egress = info.get("egress")?.asString ?: ""
            val routeId = info.get("routeId")?.asString ?: ""
            // The device key is spelled "VRFName", while the DTO field is vrfName.
            val vrfName = info.get("VRFName")?.asString ?: ""
            val tag = info.get("tag")?.asInt ?: 0
            val description = info.get("description")?.asString ?: ""
            val accessibility = info.get("accessibility")?.asInt ?: 0

            TSStaticRouteInfo().apply {
                this.destination = destination
                this.netmask = netmask
                this.nextHop = nextHop
                this.distance = distance
                this.egress = egress
                this.routeId = routeId
                this.vrfName = vrfName
                this.tag = tag
                this.description = description
                this.accessibility = accessibility
            }
        }

        val result = TSGetStaticRouteInfoRespDataDto()
        result.dataListLength = dataListLength
        result.curOffset = curOffset
        result.dataList = dataList
        result.total = total

        return BaseResponseDTO(true, result)
    }
}
