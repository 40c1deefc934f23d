/*
 * Deletes aggr groups by id. Each entry of requestParam.id becomes {"groupId": n} in an
 * aggrGroupInfo array, which is printed and sent with the login handle through
 * TtlvApiModule.NetDeviceRpc.deleteAggrGroup. The reply's result field is copied into a
 * TSBaseRespDataDto as resultCode.
 */
package app.netdevice.api4

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSDeleteAggrGroupReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

object ApiTSDeleteAggrGroup : TsApiBase<TSDeleteAggrGroupReqParamDto, TSBaseRespDataDto>() {
    override fun getLogTag(): String = NetDeviceApiEnum.TS_DELETE_AGGR_GROUP.apiName

    override fun isBatch(): Boolean = true

    override fun fetchData(requestParam: TSDeleteAggrGroupReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        println("ApiTSDeleteAggrGroupImpl - requestParam.id: ${requestParam.id}")
        println("ApiTSDeleteAggrGroupImpl - size: ${requestParam.id.size}")
        val aggrGroupArray = JsonArray()
        // Each id passes through toInt() before it is sent; for ids 3 and 7 the body is
        // {"aggrGroupInfo":[{"groupId":3},{"groupId":7}]}. There is no try block here, so a
        // failing conversion propagates to the caller instead of producing a response.
        requestParam.id.forEach { groupId ->
            val groupJson = JsonObject().apply {
                addProperty("groupId", groupId.toInt())
            }
            aggrGroupArray.add(groupJson)
        }
        val requestData = JsonObject().apply {
            add("aggrGroupInfo", aggrGroupArray)
        }
        println("ApiTSDeleteAggrGroupImpl $requestData")
        val rpcResponse = TtlvApiModule.NetDeviceRpc.deleteAggrGroup(
            loginHandle = requestParam.loginHandle,
            jsonData = requestData
        )
        // Failure or a missing body returns a default-constructed BaseResponseDTO.
        if (!rpcResponse.success) {
            return BaseResponseDTO()
        }
        val data = rpcResponse.data ?: return BaseResponseDTO()
        val respData = TSBaseRespDataDto().apply {
            resultCode = data.get("result")?.asInt ?: 0
        }
        return BaseResponseDTO(true, respData)
    }
}
