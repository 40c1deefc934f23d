/*
 * Modifies aggr groups. Each entry of requestParam.aggrGroupInfo becomes a JSON object holding
 * groupId, mode, a nested portInfo object and balanceMode. These objects are collected into one
 * aggrGroupInfo array and sent through TtlvApiModule.NetDeviceRpc.modifyAggrGroup, and the reply's
 * result field is copied into a TSBaseRespDataDto. Nothing here is logged or wrapped in try, so
 * exceptions propagate to the caller.
 */
package app.netdevice.api4

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSModifyAggrGroupReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

object ApiTSModifyAggrGroup : TsApiBase<TSModifyAggrGroupReqParamDto, TSBaseRespDataDto>() {
    override fun getLogTag(): String = NetDeviceApiEnum.TS_MODIFY_AGGR_GROUP.apiName

    override fun isBatch(): Boolean = true

    override fun fetchData(requestParam: TSModifyAggrGroupReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        val aggrGroupArray = JsonArray()
        // Entries keep input order, and an empty list still sends an empty array.
        requestParam.aggrGroupInfo.forEach { info ->
            val infoJson = JsonObject().apply {
                addProperty("groupId", info.groupId)
                addProperty("mode", info.mode)
                val portInfoJson = JsonObject().apply {
                    addProperty("portID", info.portInfo.portID)
                    addProperty("subPortID", info.portInfo.subPortID)
                    // The nested portInfo uses the keys portID, subPortID and portType, read from
                    // info.portInfo.
                    addProperty("portType", info.portInfo.portType)
                }
                add("portInfo", portInfoJson)
                addProperty("balanceMode", info.balanceMode)
            }
            aggrGroupArray.add(infoJson)
        }
        val requestData = JsonObject().apply { add("aggrGroupInfo", aggrGroupArray) }
        val rpcResponse = TtlvApiModule.NetDeviceRpc.modifyAggrGroup(
            loginHandle = requestParam.loginHandle,
            jsonData = requestData
        )
        // Failure or a null body returns a default-constructed BaseResponseDTO.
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
