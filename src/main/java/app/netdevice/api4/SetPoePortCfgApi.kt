/*
 * Applies PoE port settings on a device and returns an outcome for each port. fetchData takes the
 * port list from the first entry of cfgParams and sends it through NetDeviceRpc.setPoePortCfg. On
 * failure it builds an error response whose message comes from TslErrorCode4TS. On success it
 * turns each portResult element into a TSSetPoEPortRespResult with its own looked-up message.
 */
package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSSetPoEPortRespResult
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSSetPoePortCfgReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSSetPoePortCfgRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.TslErrorCode4TS
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

/**
 * PoE 端口配置（设置）
 */
object SetPoePortCfgApi :
    TsApiBase<TSSetPoePortCfgReqParamDto, TSSetPoePortCfgRespDataDto>() {

    override fun getLogTag(): String = NetDeviceApiEnum.TS_SET_POE_PORT_CFG.apiName
    override fun isBatch(): Boolean = true

    override fun fetchData(requestParam: TSSetPoePortCfgReqParamDto): BaseResponseDTO<TSSetPoePortCfgRespDataDto> {
        val cfgParams = requestParam.cfgParams
        // Only the first cfgParams entry is used: with [A, B], only A.portPoeCfgList is sent. A
        // null or empty cfgParams, or a null first entry, sends an empty list.
        val params = 
            if (cfgParams != null && cfgParams.isNotEmpty() && cfgParams[0] != null) cfgParams[0]?.portPoeCfgList else emptyList()

        val dto = TtlvApiModule.NetDeviceRpc.setPoePortCfg(requestParam.loginHandle, params)
        println( "ApiTSSetPoEPortCfgImpl success:${dto.success}" )
        // The failure path copies the code and its TslErrorCode4TS message into a new response.
        // Callers therefore get a readable reason, unlike the default-constructed response
        // returned below when data is null.
        if (!dto.success) {
            val ec =dto.errorCode!!
            dto.errorMsg = TslErrorCode4TS.getErrorMsg(ec)
            val errDto = BaseResponseDTO<TSSetPoePortCfgRespDataDto>().apply {
                success = false
                errorCode = dto.errorCode
                errorMsg = dto.errorMsg ?: ""
            }
            return errDto
        }

        val data = (dto.data as com.google.gson.JsonObject?) ?: return BaseResponseDTO()
        val dataList = mutableListOf<TSSetPoEPortRespResult>()
        // A missing portResult array becomes empty, so the call still succeeds with no per-port
        // entries. Each element must be a JSON object, or the cast below throws
        // ClassCastException.
        val jsonArray = data.getAsJsonArray("portResult") ?: com.google.gson.JsonArray()
        jsonArray.forEach { json ->
            val obj = json as com.google.gson.JsonObject
            println( "tspSetPoEPortCfg JsonObject:$json" )
            val item = TSSetPoEPortRespResult().apply {
                portID = obj.get("portID")?.asInt ?: 0
                result = obj.get("result")?.asInt ?: 0
                resultMsg = TslErrorCode4TS.getErrorMsg(this.result)
            }
            val errMsg = TslErrorCode4TS.getErrorMsg(item.result)
            println( "portID:${item.portID},resultCode:${item.result},errMsg:${errMsg}" )
            dataList.add(item)
        }
        println( "ApiTSSetPoEPortCfgImpl dataList:${dataList.size}" )

        val result = TSSetPoePortCfgRespDataDto().apply {
            resultCode = data.get("result")?.asInt ?: 0
            portResult = dataList
        }
        return BaseResponseDTO(true, result)
    }
}
