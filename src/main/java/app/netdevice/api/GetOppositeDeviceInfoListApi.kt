/*
 * Fetches one page of neighbour-device records through TslDeviceService, using the loginHandle,
 * length and offset from a TSBatchGetReqParamDto. The JSON reply is converted into a
 * TSGetOppositeDeviceInfoListRespDataDto. Paging counters are copied from the top-level object,
 * and each "dataList" entry becomes a TSOppositeDeviceInfo in reply order. The object keeps no
 * state between calls, so each page is a separate request.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBatchGetReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetOppositeDeviceInfoListRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSOppositeDeviceInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object GetOppositeDeviceInfoListApi : BaseNetDeviceApi<TSBatchGetReqParamDto, TSGetOppositeDeviceInfoListRespDataDto>() {
    override fun getApiName(): String
        = NetDeviceApiEnum.TS_GET_OPPOSITE_DEVICE_INFO_LIST.apiName
    override fun usesBatch(): Boolean
        = true

    override fun execute(requestParam: TSBatchGetReqParamDto): BaseResponseDTO<TSGetOppositeDeviceInfoListRespDataDto> {
        // length and offset are forwarded unchanged, and no range check is made on them here.
        val resp = TslDeviceService.getDevNeighborInfo(
            requestParam.loginHandle,
            requestParam.length,
            requestParam.offset
        )

        // Both the success flag and the payload are checked before the !! below, which relies on
        // data being non-null.
        if (!resp.success || resp.data == null) return BaseResponseDTO()

        val json = resp.data!!

        val dto = TSGetOppositeDeviceInfoListRespDataDto().apply {
            // curOffset, dataListLength and total are read from the reply, not from the request,
            // so they reflect what the device returned; an absent key reads as 0.
            curOffset = json.get("curOffset")?.asInt ?: 0
            dataListLength = json.get("dataListLength")?.asInt ?: 0
            total = json.get("total")?.asInt ?: 0
            resultCode = json.get("result")?.asInt ?: 0

            // A missing "dataList" key gives an empty array and so an empty dataList. An element
            // that is not a JSON object makes the cast below throw ClassCastException.
            val array = json.getAsJsonArray("dataList") ?: JsonArray()
            dataList = array.map { element ->
                val obj = element as JsonObject
                TSOppositeDeviceInfo().apply {
                    // Each string field becomes an empty string when its key is absent.
                    localPortDesc = obj.get("localPortDesc")?.asString ?: ""
                    remoteChassisID = obj.get("remoteChassisID")?.asString ?: ""
                    remoteCustomDeviceType = obj.get("remoteCustomDeviceType")?.asString ?: ""
                    remoteDeviceClass = obj.get("remoteDeviceClass")?.asString ?: ""
                    remoteDeviceName = obj.get("remoteDeviceName")?.asString ?: ""
                    remoteDeviceSubClass = obj.get("remoteDeviceSubClass")?.asString ?: ""
                    remoteIPAddr = obj.get("remoteIPAddr")?.asString ?: ""
                    remoteMacAddr = obj.get("remoteMacAddr")?.asString ?: ""
                    remotePortDesc = obj.get("remotePortDesc")?.asString ?: ""
                    remoteSN = obj.get("remoteSN")?.asString ?: ""
                }
            }
        }

        return BaseResponseDTO(success = true, data = dto)
    }
}
