/*
 * Fetches one page of aggregation group entries from a device over its login session and maps the
 * JSON reply into DTOs. execute copies offset and len into a small JSON request and sends it with
 * the login handle through TslDeviceService.getAggregationGroupInfo. Each dataList element becomes
 * a TSAggregationGroupInfoDto, and the list is wrapped with the reply's page counters. A failed
 * call, or a successful one with no data, becomes a response with success false and no data.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSAggregationGroupInfoDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetAggregationGroupInfoReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetAggregationGroupInfoRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService
import com.google.gson.JsonObject

object TsAggregationGroupInfoQuery :
    BaseNetApi<TSGetAggregationGroupInfoReqParamDto, TSGetAggregationGroupInfoRespDataDto>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.TS_GET_AGGREGATION_GROUP_INFO.apiName
    }

    override fun usesBatch(): Boolean {
        return true

    }

    override fun execute(requestParam: TSGetAggregationGroupInfoReqParamDto): BaseResponseDTO<TSGetAggregationGroupInfoRespDataDto> {
        // The request body carries only the paging window, so offset 40 and len 20 give
        // {"offset":40,"len":20}; the login handle travels as a separate argument.
        val request = JsonObject().apply {
            this.addProperty("offset", requestParam.offset)
            this.addProperty("len", requestParam.len)
        }

        val response = TslDeviceService.getAggregationGroupInfo(requestParam.loginHandle, request)

        return if (response.success) {
            // A successful call whose data is null falls through to the success = false result
            // below, the same as a failed call.
            response.data?.let { content ->
                println("""ApiTSGetAggrCapsImpl - content: $content""")
                // An absent dataList yields an empty list while success stays true; a dataList
                // element that is not a JSON object makes asJsonObject throw out of execute.
                val aggregationGrouplist = content.get("dataList")?.asJsonArray?.map {
                    val asegationGrouInfo = it.asJsonObject
                    TSAggregationGroupInfoDto().apply {

                        this.groupId = asegationGrouInfo.get("gourpId")?.asString ?: ""
                        this.balanceMode = asegationGrouInfo.get("balanceMode")?.asInt ?: 0
                        // mode defaults to 1, while every other numeric field here defaults to 0,
                        // so a missing mode is never reported as 0.
                        this.mode = asegationGrouInfo.get("mode")?.asInt ?: 1
                        this.portAggregationState = asegationGrouInfo.get("portAggregationState")?.asString ?: ""
                        this.portId = asegationGrouInfo.get("portID")?.asInt ?: 0
                        this.portType = asegationGrouInfo.get("portIDType")?.asInt ?: 0
                        this.subPortId = asegationGrouInfo.get("subPortID")?.asInt ?: 0
                        this.rxRate = asegationGrouInfo.get("rxRate")?.asInt ?: 0
                        this.txRate = asegationGrouInfo.get("txRate")?.asInt ?: 0
                    }
                } ?: listOf()
                BaseResponseDTO(
                    success = true, data = TSGetAggregationGroupInfoRespDataDto().apply {
                        // dataListLength and total are copied from the reply as they are and are
                        // not checked against the size of the mapped list.
                        this.dataListLength = content.get("dataListLength")?.asInt ?: 0
                        this.total = content.get("total")?.asInt ?: 0
                        this.aggregationGroupList = aggregationGrouplist
                    })

            } ?: BaseResponseDTO<TSGetAggregationGroupInfoRespDataDto>(success = false)
        } else {
            BaseResponseDTO<TSGetAggregationGroupInfoRespDataDto>(success = false)
        }
    }
}
