/*
 * Creates aggr groups on a device. fetchData turns each entry of requestParam.aggrGroupInfo into a
 * JSON object, collects them in one aggrGroupInfo array, and sends that with the login handle
 * through TtlvApiModule.NetDeviceRpc.createAggrGroup. The reply's result field becomes resultCode
 * in a TSBaseRespDataDto. The whole body sits in a try block, so any exception is printed and
 * turns into BaseResponseDTO(false, null).
 */
package app.netdevice.api4

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSCreateAggrGroupReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

object ApiTSCreateAggrGroup : TsApiBase<TSCreateAggrGroupReqParamDto, TSBaseRespDataDto>() {
    override fun getLogTag(): String = NetDeviceApiEnum.TS_CREATE_AGGR_GROUP.apiName

    override fun isBatch(): Boolean = true

    override fun fetchData(requestParam: TSCreateAggrGroupReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        try {
            println("ApiTSCreateAggrGroupImpl start")
            val aggrGroupArray = JsonArray()
            // Each entry becomes one JSON object, kept in input order; an empty list still makes
            // the call, with an empty array.
            requestParam.aggrGroupInfo.forEach { info ->
                val infoJson = JsonObject().apply {
                    addProperty("groupId", info.groupId)
                    addProperty("mode", info.mode)
                    val portInfoJson = JsonObject().apply {
                        addProperty("portID", info.portInfo.portID)
                        addProperty("subPortID", info.portInfo.subPortID)
                        // The port type goes out under the key portIDType, read from
                        // info.portInfo.portType.
                        addProperty("portIDType", info.portInfo.portType)
                    }
                    add("portInfo", portInfoJson)
                    addProperty("balanceMode", info.balanceMode)
                }
                aggrGroupArray.add(infoJson)
            }
            val requestData = JsonObject().apply { add("aggrGroupInfo", aggrGroupArray) }
            println("ApiTSCreateAggrGroupImpl $requestData")
            val rpcResponse = TtlvApiModule.NetDeviceRpc.createAggrGroup(
                loginHandle = requestParam.loginHandle,
                jsonData = requestData
            )
            // A failed RPC or a reply with no data returns a default-constructed BaseResponseDTO,
            // not the explicit (false, null) used after an exception.
            if (!rpcResponse.success) {
                return BaseResponseDTO()
            }
            val data = rpcResponse.data ?: return BaseResponseDTO()
            val respData = TSBaseRespDataDto().apply {
                // A reply without a result key yields resultCode 0.
                resultCode = data.get("result")?.asInt ?: 0
            }
            return BaseResponseDTO(true, respData)
        } catch (e: Exception) {
            println("ApiTSCreateAggrGroupImpl $e")
        }

        return BaseResponseDTO(false, null)
    }
}
