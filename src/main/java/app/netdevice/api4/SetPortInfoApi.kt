/*
 * Applies general port configuration on a device and reports how each port fared. fetchData sends
 * the portInfoCfgList of the first cfgParams entry through NetDeviceRpc.setPortInfo. A failed call
 * becomes a failure BaseResponseDTO carrying the error code and its TslErrorCode4TS text. A
 * successful call yields the overall result code plus one TSSetPortInfoRespResult for each element
 * of portResult.
 */
package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSSetPortInfoReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSSetPortInfoRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSSetPortInfoRespResult
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.TslErrorCode4TS
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

/**
 * 端口配置（设置）
 */
object SetPortInfoApi :
    TsApiBase<TSSetPortInfoReqParamDto, TSSetPortInfoRespDataDto>() {

    override fun getLogTag(): String = NetDeviceApiEnum.TS_SET_PORT_CFG.apiName
    override fun isBatch(): Boolean = true

    override fun fetchData(requestParam: TSSetPortInfoReqParamDto): BaseResponseDTO<TSSetPortInfoRespDataDto> {
        val cfgParams = requestParam.cfgParams
        // Entries after index 0 are ignored. A null or empty cfgParams, or a null first entry,
        // falls back to an empty list.
        val params =  if (cfgParams != null && cfgParams.isNotEmpty() && cfgParams[0] != null) cfgParams[0]?.portInfoCfgList else emptyList()
        val dto = TtlvApiModule.NetDeviceRpc.setPortInfo(requestParam.loginHandle,params)
        println( "ApiTSSetPortInfoImpl success:${dto.success}" )
        if (!dto.success) {
            // dto.errorMsg is overwritten with the looked-up text before being copied, so any
            // message the RPC layer set is replaced.
            val ec = dto.errorCode!!
            dto.errorMsg = TslErrorCode4TS.getErrorMsg(ec)
            val errDto = BaseResponseDTO<TSSetPortInfoRespDataDto>().apply {
                success = false
                errorCode = dto.errorCode
                errorMsg = dto.errorMsg ?: ""
            }
            return errDto
        }

        val data = (dto.data as com.google.gson.JsonObject?) ?: return BaseResponseDTO()
        val dataList = mutableListOf<TSSetPortInfoRespResult>()
        val jsonArray = data.getAsJsonArray("portResult") ?: com.google.gson.JsonArray()
        jsonArray.forEach { json ->
            val obj = json as com.google.gson.JsonObject
            println( "tspSetPortInfo JsonObject:$json" )
            val item = TSSetPortInfoRespResult().apply {
                // A missing portID or result defaults to 0, and resultMsg is looked up from the
                // per-port code. For example, an element {"portID":3} yields port 3 with code 0
                // and whatever message TslErrorCode4TS gives for 0.
                portID = obj.get("portID")?.asInt ?: 0
                result = obj.get("result")?.asInt ?: 0
                resultMsg = TslErrorCode4TS.getErrorMsg(this.result)
            }
            println( "portID:${item.portID},resultCode:${item.result},errMsg:${item.resultMsg}" )
            dataList.add(item)
        }
        println( "ApiTSSetPortInfoImpl dataList:${dataList.size}" )

        val result = TSSetPortInfoRespDataDto().apply {
            resultCode = data.get("result")?.asInt ?: 0
            portResult = dataList
        }
        return BaseResponseDTO(true, result)
    }
}
