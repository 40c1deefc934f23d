/*
 * Fetches one page of a switch's VLAN interface records and returns them with paging data. The RPC
 * takes the login handle, the page length and the offset. The reply's total and result code are
 * read once, and each element of the IFInfo array becomes a TSVlanInterfaceInfo. The last
 * element's vlanID is handed back as curOffset for the next request. A failed call or null data
 * returns the no-argument BaseResponseDTO.
 */
package app.netdevice.api4

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import convert.intToBoolean
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBatchGetReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetVlanInterfaceInfoRespData
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSVlanInterfaceInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

/**
 * 获取交换机VLAN网络接口信息
 */
internal object GetVlanInterfaceInfoApi : TsApiBase<TSBatchGetReqParamDto, TSGetVlanInterfaceInfoRespData>() {

    override fun getLogTag(): String = NetDeviceApiEnum.TS_GET_VLAN_INTERFACE_INFO.apiName

    override fun isBatch(): Boolean = true

    override fun fetchData(
        requestParam: TSBatchGetReqParamDto
    ): BaseResponseDTO<TSGetVlanInterfaceInfoRespData> {

        val result = TtlvApiModule.NetDeviceRpc.getVlanInterfaceInfo(
            loginHandle = requestParam.loginHandle,
            length = requestParam.length,
            offset = requestParam.offset
        )

        if (!result.success) {
            return BaseResponseDTO()
        }

        val resultJson = result.data ?: run {
            return BaseResponseDTO()
        }

        // total is the count the device reports, separate from dataListLength, which counts only
        // this page.
        val total = resultJson.get("total")?.asInt ?: 0
        val resultCode = resultJson.get("result")?.asInt ?: 0

        // 缺少 IFInfo 时按空数组处理
        val allTSVlanInterfaceInfo = (resultJson.getAsJsonArray("IFInfo") ?: JsonArray())
            .map {
                // Each IFInfo element must be a JSON object; any other element fails this cast,
                // and the exception leaves fetchData.
                it as JsonObject
            }
            .map { currJson ->
                TSVlanInterfaceInfo().apply {
                    vlanID = currJson.get("vlanID")?.asInt ?: 0
                    // String 字段缺失时兜底为 ""
                    ifName = currJson.get("IFName")?.asString ?: ""
                    mtu = currJson.get("MTU")?.asInt ?: 0
                    // Both flags are read as Ints and go through intToBoolean, falling back to
                    // false only when the key is absent.
                    dhcpEnable = currJson.get("DHCPEnable")?.asInt?.intToBoolean() ?: false
                    enable = currJson.get("enable")?.asInt?.intToBoolean() ?: false
                    state = currJson.get("state")?.asInt ?: 0
                    ipAddress = currJson.get("IPAddress")?.asString ?: ""
                    netMask = currJson.get("netMask")?.asString ?: ""
                    description = currJson.get("description")?.asString ?: ""
                }
            }

        // 下次分页的偏移取本页最后一条的 vlanID，空列表时为 0
        val curOffsetLastId = allTSVlanInterfaceInfo.lastOrNull()?.vlanID ?: 0

        // For example, a page with vlanIDs 10, 20 and 30 gives dataListLength 3 and curOffset 30.
        // An empty or absent IFInfo gives an empty list, length 0 and curOffset 0.
        return BaseResponseDTO(true, TSGetVlanInterfaceInfoRespData().apply {
            dataList = allTSVlanInterfaceInfo
            dataListLength = allTSVlanInterfaceInfo.size
            curOffset = curOffsetLastId
            this.total = total
            this.resultCode = resultCode
        })
    }

}
