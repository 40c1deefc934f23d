/*
 * Fetches one page of VLAN entries through TslDeviceService.getVlanInfo, passing the login handle,
 * page length and offset. It maps the reply into a TSGetDeviceVlanInfoRespData holding the entry
 * list, paging counters and the device's result code. A failed call or null data gives success
 * false with no data.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBatchGetReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSDeviceVlanInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetDeviceVlanInfoRespData
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object TsDeviceVlanInfoQuery :
    BaseNetApi<TSBatchGetReqParamDto, TSGetDeviceVlanInfoRespData>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.TS_GET_DEVICE_VLAN_INFO.apiName
    }

    override fun usesBatch(): Boolean {
        return true

    }

    override fun execute(requestParam: TSBatchGetReqParamDto): BaseResponseDTO<TSGetDeviceVlanInfoRespData> {

        // Both paging values from requestParam go to the device unchanged, and length is passed
        // before offset in this call.
        val response =
            TslDeviceService.getVlanInfo(requestParam.loginHandle, requestParam.length,requestParam.offset)

        return if (response.success) {
            response.data?.let { content ->
                val curOffset = content.get("curOffset")?.asInt ?: 0
                val dataListLength = content.get("dataListLength")?.asInt ?: 0
                val total = content.get("total")?.asInt ?: 0
                val result = content.get("result")?.asInt ?: 0
                // getAsJsonArray returns null for a missing dataList, and that null is replaced by
                // an empty array. The page then maps to an empty list while success stays true.
                val vlanList = (content.getAsJsonArray("dataList") ?: JsonArray()).map {
                    // The cast throws ClassCastException for any list element that is not a JSON
                    // object, which aborts the whole page.
                    val obj = it as JsonObject
                    TSDeviceVlanInfo().apply {
                        this.vlanID = obj.get("vlanID")?.asInt ?: 0
                        this.vlanDescription = obj.get("vlanDescription")?.asString ?: ""
                        // Missing port lists become "--" rather than an empty string, unlike
                        // vlanDescription, which defaults to "".
                        this.taggedPortList = obj.get("taggedPortList")?.asString ?: "--"
                        this.untaggedPortList = obj.get("untaggedPortList")?.asString ?: "--"
                    }
                }

                BaseResponseDTO(
                    success = true, data = TSGetDeviceVlanInfoRespData().apply {
                        this.dataListLength = dataListLength
                        this.curOffset = curOffset
                        this.dataList = vlanList
                        this.total = total
                        this.resultCode = result
                    })
            } ?: BaseResponseDTO<TSGetDeviceVlanInfoRespData>(success = false)
        } else {
            BaseResponseDTO<TSGetDeviceVlanInfoRespData>(success = false)
        }
    }
}
