/*
 * Fetches one page of static routes from a device, using a length and an offset. Each JSON entry
 * is copied field by field into a TSStaticRouteInfo. The page counters curOffset, dataListLength
 * and total are copied into the response as well. A failed call or missing data returns the
 * no-argument response.
 */
package app.netdevice.api4

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBatchGetReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetStaticRouteInfoRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSStaticRouteInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

object GetStaticRouteInfoApi : TsApiBase<TSBatchGetReqParamDto, TSGetStaticRouteInfoRespDataDto>() {

    override fun getLogTag(): String {
        return NetDeviceApiEnum.TS_GET_STATIC_ROUTE_INFO.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun fetchData(requestParam: TSBatchGetReqParamDto): BaseResponseDTO<TSGetStaticRouteInfoRespDataDto> {
        // Note the argument order: length comes before offset.
        val result = TtlvApiModule.getStaticRouteInfo( requestParam.loginHandle, requestParam.length, requestParam.offset)
        val data = result.data

        if (result.success && data != null) {

            // Each missing counter defaults to 0.
            val curOffset = data.get("curOffset")?.asInt ?: 0
            val dataListLength = data.get("dataListLength")?.asInt ?: 0
            val total = data.get("total")?.asInt ?: 0

            // A missing array is treated as empty, so dataList ends up as an empty list, not null.
            val staticRouteInfoArray = data.getAsJsonArray("staticRouteInfo") ?: JsonArray()

            val staticRouteInfoList = ArrayList<TSStaticRouteInfo>()
            for (element in staticRouteInfoArray) {
                // Every element is cast to JsonObject. An element that is not an object throws
                // here, and the whole page is lost.
                val jsonObject = element as JsonObject
                val routeInfo = TSStaticRouteInfo()

                // Missing string keys become "" through orEmpty, and missing numeric keys become
                // 0.
                routeInfo.destination = jsonObject.get("destination")?.asString.orEmpty()
                routeInfo.netmask = jsonObject.get("netmask")?.asString.orEmpty()
                routeInfo.nextHop = jsonObject.get("nextHop")?.asString.orEmpty()
                routeInfo.distance = jsonObject.get("distance")?.asInt ?: 0
                routeInfo.egress = jsonObject.get("egress")?.asString.orEmpty()
                routeInfo.routeId = jsonObject.get("routeId")?.asString.orEmpty()
                // This key is spelled "VRFName" with capitals, unlike the camel-case keys around
                // it.
                routeInfo.vrfName = jsonObject.get("VRFName")?.asString.orEmpty()
                routeInfo.tag = jsonObject.get("tag")?.asInt ?: 0
                routeInfo.description = jsonObject.get("description")?.asString.orEmpty()
                routeInfo.accessibility = jsonObject.get("accessibility")?.asInt ?: 0

                staticRouteInfoList.add(routeInfo)
            }
            val dto = TSGetStaticRouteInfoRespDataDto()
            // The count comes from the reply, not from staticRouteInfoList.size, so the two can
            // differ.
            dto.dataListLength = dataListLength
            dto.curOffset = curOffset
            dto.dataList = staticRouteInfoList
            dto.total = total

            return BaseResponseDTO(true, dto)
        }
        return BaseResponseDTO()
    }

}
