/*
 * Fetches one page of aggregation group entries from a device and converts them into a
 * TSGetAggregationGroupInfoRespDataDto. fetchData builds a JSON body from the caller's offset and
 * len and sends it with the login handle to TtlvApiModule.getAggregationGroupInfo. The whole
 * result fails if that call fails or returns no data. Each element of the returned dataList array
 * becomes a TSAggregationGroupInfoDto. The list is returned together with the device-reported
 * dataListLength and total counts.
 */
package app.netdevice.api4

import com.google.gson.JsonObject
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSAggregationGroupInfoDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetAggregationGroupInfoReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetAggregationGroupInfoRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

object GetAggregationGroupInfoApi :
    TsApiBase<TSGetAggregationGroupInfoReqParamDto, TSGetAggregationGroupInfoRespDataDto>() {

    override fun getLogTag(): String
        = NetDeviceApiEnum.TS_GET_AGGREGATION_GROUP_INFO.apiName

    override fun isBatch(): Boolean = true

    override fun fetchData(requestParam: TSGetAggregationGroupInfoReqParamDto): BaseResponseDTO<TSGetAggregationGroupInfoRespDataDto> {
        // offset and len are copied as given, with no range checks. For example, offset 20 and len
        // 10 send {"offset":20,"len":10}.
        val requestBody = JsonObject()
        requestBody.addProperty("offset", requestParam.offset)
        requestBody.addProperty("len", requestParam.len)
        val response = TtlvApiModule.getAggregationGroupInfo(
            requestParam.loginHandle,
            requestBody
        )
        if (!response.success) return BaseResponseDTO(false)
        val content = response.data ?: return BaseResponseDTO(false)
        println("ApiTSGetAggrCapsImpl - content: $content")

        // A missing dataList leaves the list empty and the call still reports success. If dataList
        // is present but is not an array, or an element is not an object, the Gson accessors
        // throw.
        val dataListContent = content.get("dataList")
        val dataList = mutableListOf<TSAggregationGroupInfoDto>()
        dataListContent?.asJsonArray?.let {
            for (item in it) {
                val itemJsonObject = item.asJsonObject

                val itemData = TSAggregationGroupInfoDto()
                itemData.groupId = itemJsonObject.get("gourpId")?.asString ?: ""
                itemData.balanceMode = itemJsonObject.get("balanceMode")?.asInt ?: 0
                // mode defaults to 1 when its key is missing, unlike the other numeric fields
                // here, which default to 0.
                itemData.mode = itemJsonObject.get("mode")?.asInt ?: 1
                itemData.portAggregationState =
                    itemJsonObject.get("portAggregationState")?.asString ?: ""
                // Field names and JSON keys differ here: portId reads portID, portType reads
                // portIDType, and subPortId reads subPortID.
                itemData.portId = itemJsonObject.get("portID")?.asInt ?: 0
                itemData.portType = itemJsonObject.get("portIDType")?.asInt ?: 0
                itemData.subPortId = itemJsonObject.get("subPortID")?.asInt ?: 0
                itemData.rxRate = itemJsonObject.get("rxRate")?.asInt ?: 0
                itemData.txRate = itemJsonObject.get("txRate")?.asInt ?: 0
                dataList.add(itemData)
            }
        }

        // dataListLength and total are taken exactly as the device reports them. They are not
        // checked against the size of the parsed list.
        val responseData = TSGetAggregationGroupInfoRespDataDto()
        responseData.dataListLength = content.get("dataListLength")?.asInt ?: 0
        responseData.total = content.get("total")?.asInt ?: 0
        responseData.aggregationGroupList = dataList
        return BaseResponseDTO(true, responseData)
    }
}
