/*
 * Reads one page of per-port VLAN settings through TslDeviceService.getPortVlanInfo, using the
 * login handle, length and offset of a TSBatchGetReqParamDto, and maps the JSON reply into a
 * TSGetPortVlanListRespData. Each dataList entry becomes a TSPortVlanInfo, with its IDs, PVID,
 * port mode and VLAN strings copied without conversion. curOffset, dataListLength, total and
 * result pass through as the device sent them. Missing keys fall back to 0 or an empty string, and
 * a failed call or one with no data yields a BaseResponseDTO built with no arguments.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBatchGetReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetPortVlanListRespData
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSPortVlanInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object PortVlanListApi : BaseNetDeviceApi<TSBatchGetReqParamDto, TSGetPortVlanListRespData>() {
    override fun getApiName(): String
        = NetDeviceApiEnum.TS_GET_PORT_VLAN_LIST.apiName
    override fun usesBatch(): Boolean {
        return true
    }


    override fun execute(requestParam: TSBatchGetReqParamDto): BaseResponseDTO<TSGetPortVlanListRespData> {
        val result = TslDeviceService.getPortVlanInfo(
            requestParam.loginHandle,
            requestParam.length,
            requestParam.offset
        )

        if (result.success) {
            val data = result.data
            if (data == null) {
                return BaseResponseDTO()
            } else {
                val curOffset = data["curOffset"]?.asInt ?: 0
                val dataListLength = data["dataListLength"]?.asInt ?: 0
                val total = data["total"]?.asInt ?: 0
                val resultCode = data["result"]?.asInt ?: 0
                // A missing dataList gives an empty JsonArray and so an empty result list, while
                // the paging counters still come from their own keys.
                val dataList = data.getAsJsonArray("dataList") ?: JsonArray()

                val portVlanInfoList = dataList.map { portVlanInfoElement ->
                    val portVlanInfo = portVlanInfoElement as JsonObject
                    val portID = portVlanInfo["portID"]?.asInt ?: 0
                    val subPortID = portVlanInfo["subPortID"]?.asInt ?: 0
                    val portType = portVlanInfo["portType"]?.asInt ?: 0
                    val PVID = portVlanInfo["PVID"]?.asInt ?: 0
                    val portMode = portVlanInfo["portMode"]?.asInt ?: 0
                    // taggedVlan and untaggedVlan stay strings exactly as received; nothing here
                    // parses them into VLAN IDs.
                    val taggedVlan = portVlanInfo["taggedVlan"]?.asString ?: ""
                    val untaggedVlan = portVlanInfo["untaggedVlan"]?.asString ?: ""

                    TSPortVlanInfo().apply {
                        this.portID = portID
                        this.subPortID = subPortID
                        this.portType = portType
                        this.pvid = PVID
                        this.portMode = portMode
                        this.taggedVlan = taggedVlan
                        this.untaggedVlan = untaggedVlan
                    }
                }

                // dataListLength is set from the device's counter, not from the size of
                // portVlanInfoList, so the two are not checked against each other.
                val response = TSGetPortVlanListRespData().apply {
                    this.dataListLength = dataListLength
                    this.curOffset = curOffset
                    this.dataList = portVlanInfoList
                    this.total = total
                    this.resultCode = resultCode
                }
                return BaseResponseDTO(true, response)
            }
        } else {
            return BaseResponseDTO()
        }

    }

}
