/*
 * Changes link aggregation groups on a device. It builds one JSON argument from the request's
 * group list and sends it, with the login handle, to TslDeviceService.modifyAggrGroup. Each group
 * entry carries groupId, mode, a nested portInfo object and balanceMode. Only the device's
 * "result" value is read back. A failed call or a reply without data gives an empty
 * BaseResponseDTO.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSModifyAggrGroupReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object ModifyAggrGroupApi :
    BaseNetApi<TSModifyAggrGroupReqParamDto, TSBaseRespDataDto>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.TS_MODIFY_AGGR_GROUP.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun execute(requestParam: TSModifyAggrGroupReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        // An empty aggrGroupInfo list still sends {"aggrGroupInfo": []} to the device.
        val aggrGroupInfoArray = JsonArray()
        val aggrGroupInfoList = requestParam.aggrGroupInfo
        for (aggrGroupInfo in aggrGroupInfoList) {
            val jsonObjectOfInfo = JsonObject()
            jsonObjectOfInfo.addProperty("groupId", aggrGroupInfo.groupId)
            jsonObjectOfInfo.addProperty("mode", aggrGroupInfo.mode)
            // Each group carries one port, written as a single nested object with portID,
            // subPortID and portType, not as an array.
            val jsonObjectOfPortInfo = JsonObject()
            val portInfo = aggrGroupInfo.portInfo
            jsonObjectOfPortInfo.addProperty("portID", portInfo.portID)
            jsonObjectOfPortInfo.addProperty("subPortID", portInfo.subPortID)
            jsonObjectOfPortInfo.addProperty("portType", portInfo.portType)
            jsonObjectOfInfo.add("portInfo", jsonObjectOfPortInfo)
            jsonObjectOfInfo.addProperty("balanceMode", aggrGroupInfo.balanceMode)
            aggrGroupInfoArray.add(jsonObjectOfInfo)
        }
        // The array is wrapped under the key "aggrGroupInfo", so the argument has the shape
        // {"aggrGroupInfo": [ {...}, ... ]}.
        val jsonArg = JsonObject()
        jsonArg.add("aggrGroupInfo", aggrGroupInfoArray)
        val resp: BaseResponseDTO<JsonObject> =
            TslDeviceService.modifyAggrGroup(requestParam.loginHandle, jsonArg)

        if (!resp.success) {
            return BaseResponseDTO()
        }
        val jsonObject: JsonObject = resp.data ?: return BaseResponseDTO()

        val data = TSBaseRespDataDto()
        // A missing "result" key gives resultCode 0.
        data.resultCode = jsonObject.get("result")?.asInt ?: 0

        return BaseResponseDTO(true, data)
    }
}
