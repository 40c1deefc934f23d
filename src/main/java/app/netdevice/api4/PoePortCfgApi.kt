/*
 * Reads one page of per-port PoE configuration: the request's length and offset go straight to the
 * RPC, and the reply's paging fields and dataList are copied into a TSGetPoePortCfgRespDataDto. A
 * failed RPC or an empty reply yields a default BaseResponseDTO, which TsApiBase.handleRequest
 * reports as a failure. A parsed reply is returned as success, and handleRequest then checks it by
 * resultCode.
 */
package app.netdevice.api4

import com.google.gson.JsonObject
import convert.intToBoolean
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBatchGetReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetPoePortCfgRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSPortPoeCfg
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

/**
 * 获取设备 PoE 端口配置列表接口。
 */
object PoePortCfgApi : TsApiBase<TSBatchGetReqParamDto, TSGetPoePortCfgRespDataDto>() {

    override fun getLogTag(): String
        = NetDeviceApiEnum.TS_GET_POE_PORT_CFG.apiName

    override fun isBatch(): Boolean
        = true

    override fun fetchData(requestParam: TSBatchGetReqParamDto): BaseResponseDTO<TSGetPoePortCfgRespDataDto> {
        // 调用 SDK，传入 length / offset
        val rpcResp = TtlvApiModule.NetDeviceRpc.getPoePortCfg(
            requestParam.loginHandle,
            requestParam.length,
            requestParam.offset
        )
        if (!rpcResp.success) return BaseResponseDTO()

        val json = rpcResp.data ?: return BaseResponseDTO()

        // curOffset and dataListLength are copied as the device reports them and are not checked
        // against the size of dataList. Each defaults to 0 when absent.
        val curOffset      = json.get("curOffset")?.asInt ?: 0
        val dataListLength = json.get("dataListLength")?.asInt ?: 0
        val resultCode     = json.get("result")?.asInt ?: 0

        // 逐条解析 dataList
        val dataList = json.getAsJsonArray("dataList")?.map { element ->
            val item = element as JsonObject
            // Each dataList entry must be a JSON object, or the cast above throws
            // ClassCastException. Within an entry, missing numeric keys become 0 and missing flags
            // become false.
            TSPortPoeCfg().apply {
                portID                             = item.get("portID")?.asInt ?: 0
                subPortID                          = item.get("subPortID")?.asInt ?: 0
                portType                           = item.get("portType")?.asInt ?: 0
                enhancedPoeEnable                  = item.get("enhancedPoeEnable")?.asInt?.intToBoolean() ?: false
                forcePoeEnable                     = item.get("forcePoeEnable")?.asInt?.intToBoolean() ?: false
                longDistanceEnable                 = item.get("longDistanceEnable")?.asInt?.intToBoolean() ?: false
                poeEnable                          = item.get("poeEnable")?.asInt?.intToBoolean() ?: false
                watchDogEnable                     = item.get("watchDogEnable")?.asInt?.intToBoolean() ?: false
            }
        } ?: emptyList()

        // When dataList is absent the list is empty, not null, so callers can iterate it without a
        // null check.
        val data = TSGetPoePortCfgRespDataDto().apply {
            this.curOffset      = curOffset
            this.dataListLength = dataListLength
            this.dataList       = dataList
            this.resultCode     = resultCode
        }

        return BaseResponseDTO(true, data)
    }
}
