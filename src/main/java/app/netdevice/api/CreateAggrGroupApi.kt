/*
 * Creates link aggregation groups: each entry of aggrGroupInfo is rebuilt as a Gson object, and
 * the list is wrapped under an "aggrGroupInfo" key and sent to TslDeviceService.createAggrGroup
 * with the login handle. The device reply's "result" becomes resultCode in a TSBaseRespDataDto.
 * Any exception thrown while building or sending is caught, logged, and reported as success =
 * false with null data.
 */
package app.netdevice.api

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSCreateAggrGroupReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService

/**
 * TS_CREATE_AGGR_GROUP 创建聚合组
 */
object CreateAggrGroupApi : BaseNetDeviceApi<TSCreateAggrGroupReqParamDto, TSBaseRespDataDto>() {

    override fun getApiName(): String = NetDeviceApiEnum.TS_CREATE_AGGR_GROUP.apiName

    override fun usesBatch(): Boolean = true

    override fun execute(requestParam: TSCreateAggrGroupReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        try{

            println("ApiTSCreateAggrGroupImpl start")

            val aggrGroupInfoArray = JsonArray()
            // Each group becomes one JSON object that carries groupId, mode, a nested portInfo
            // object and balanceMode; an empty list still sends an empty array.
            requestParam.aggrGroupInfo.forEach { groupInfo ->
                val groupObj = JsonObject().apply {
                    addProperty("groupId", groupInfo.groupId)
                    addProperty("mode", groupInfo.mode)
                    add("portInfo", JsonObject().apply {
                        addProperty("portID", groupInfo.portInfo.portID)
                        addProperty("subPortID", groupInfo.portInfo.subPortID)
                        // The outgoing key is "portIDType", filled from the portType field.
                        addProperty("portIDType", groupInfo.portInfo.portType)
                    })
                    addProperty("balanceMode", groupInfo.balanceMode)
                }
                aggrGroupInfoArray.add(groupObj)
            }


            val respObj = JsonObject().apply {
                add("aggrGroupInfo", aggrGroupInfoArray)
            }
            println("ApiTSCreateAggrGroupImpl $respObj")

            val successResp = TslDeviceService.createAggrGroup(requestParam.loginHandle, respObj)

            // A failed call or missing data returns a default BaseResponseDTO, not the explicit
            // failure built in the catch block.
            if(!successResp.success) return BaseResponseDTO()

            val originalData = successResp.data ?: return BaseResponseDTO()
            val respData = TSBaseRespDataDto()
            respData.resultCode = originalData.get("result")?.asInt ?: 0

            return BaseResponseDTO(
                success = true,
                data = respData
            )

        }catch (e: Exception){
            println("ApiTSCreateAggrGroupImpl $e")
            return BaseResponseDTO(
                success = false,
                data = null
            )
        }

    }
}
