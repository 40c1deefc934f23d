/*
 * Fetches one page of per-port VLAN settings over RPC, using the login handle plus the caller's
 * length and offset. Each element of the returned "dataList" becomes a TSPortVlanInfo. Paging
 * counters are copied from the response into the result. A failed RPC or a null payload gives a
 * default-constructed response.
 */
package app.netdevice.api4

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBatchGetReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetPortVlanListRespData
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSPortVlanInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

/**
 * 获取端口VLAN信息列表
 *
 */
object VlanListApi : TsApiBase<TSBatchGetReqParamDto, TSGetPortVlanListRespData>() {

    override fun getLogTag() = NetDeviceApiEnum.TS_GET_PORT_VLAN_LIST.apiName

    override fun isBatch() = true

    override fun fetchData(
        requestParam: TSBatchGetReqParamDto,
    ): BaseResponseDTO<TSGetPortVlanListRespData> {
        // Length and offset are passed through unchanged, so the caller drives paging by advancing
        // the offset between calls.
        val rpcResult = TtlvApiModule.NetDeviceRpc.getPortVlanList(
            requestParam.loginHandle,
            requestParam.length,
            requestParam.offset,
        )
        if (!rpcResult.success) {
            return BaseResponseDTO()
        }
        val data = rpcResult.data ?: return BaseResponseDTO()
        // A missing "dataList" still produces a successful response with an empty list rather than
        // a failure.
        val dataList = data.getAsJsonArray("dataList") ?: JsonArray()
        val portVlanList = dataList.map { elem ->
            val obj = elem as JsonObject
            TSPortVlanInfo().apply {
                portID = obj.get("portID")?.asInt ?: 0
                subPortID = obj.get("subPortID")?.asInt ?: 0
                portType = obj.get("portType")?.asInt ?: 0
                // The response key is upper-case "PVID", unlike the other camel-case keys.
                pvid = obj.get("PVID")?.asInt ?: 0
                portMode = obj.get("portMode")?.asInt ?: 0
                // Tagged and untagged VLAN sets are kept as raw strings, and are empty when
                // absent.
                taggedVlan = obj.get("taggedVlan")?.asString ?: ""
                untaggedVlan = obj.get("untaggedVlan")?.asString ?: ""
            }
        }
        return BaseResponseDTO(
            true, TSGetPortVlanListRespData().apply {
                // These counters are read from the response rather than the request, so they
                // describe what the device actually returned.
                this.dataListLength = data.get("dataListLength")?.asInt ?: 0
                this.curOffset = data.get("curOffset")?.asInt ?: 0
                this.dataList = portVlanList
                this.total = data.get("total")?.asInt ?: 0
                this.resultCode = data.get("result")?.asInt ?: 0
            }
        )
    }
}
