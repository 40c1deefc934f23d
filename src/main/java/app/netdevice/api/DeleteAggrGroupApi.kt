/*
 * Deletes aggregation groups by id: every id in requestParam.id is wrapped as {"groupId": id}, the
 * objects are collected under "aggrGroupInfo", and the payload goes to
 * TslDeviceService.deleteAggrGroup with the login handle. The reply's "result" fills resultCode,
 * which defaults to 0. Unlike CreateAggrGroupApi, this code catches nothing, so exceptions
 * propagate.
 */
package app.netdevice.api

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSDeleteAggrGroupReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService

/**
 * TS_DELETE_AGGR_GROUP 删除聚合组
 */
object DeleteAggrGroupApi : BaseNetDeviceApi<TSDeleteAggrGroupReqParamDto, TSBaseRespDataDto>() {

    override fun getApiName(): String = NetDeviceApiEnum.TS_DELETE_AGGR_GROUP.apiName

    override fun usesBatch(): Boolean = true

    override fun execute(requestParam: TSDeleteAggrGroupReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        // Logs the ids and their count before the payload is built.
        println("ApiTSDeleteAggrGroupImpl - requestParam.id: ${requestParam.id}")
        println("ApiTSDeleteAggrGroupImpl - size: ${requestParam.id.size}")

        val aggrGroupInfoArray = JsonArray()
        // Ids [3, 5] produce {"aggrGroupInfo":[{"groupId":3},{"groupId":5}]}; an empty id list
        // still sends an empty array.
        requestParam.id.forEach { deleteGroupId ->
            val deleteGroupIdNumber = deleteGroupId
            val groupObj = JsonObject().apply {
                addProperty("groupId", deleteGroupIdNumber)
            }
            aggrGroupInfoArray.add(groupObj)
        }

        val respObj = JsonObject().apply {
            add("aggrGroupInfo", aggrGroupInfoArray)
        }
        println("ApiTSDeleteAggrGroupImpl $respObj")

        val successResp = TslDeviceService.deleteAggrGroup(requestParam.loginHandle, respObj)

        // A failed call or missing reply data returns a BaseResponseDTO with default arguments.
        if(!successResp.success) return BaseResponseDTO()

        val originalData = successResp.data ?: return BaseResponseDTO()

        val respData = TSBaseRespDataDto()
        respData.resultCode = originalData.get("result")?.asInt ?: 0

        return BaseResponseDTO(
            success = true,
            data = respData
        )
    }
}
