/*
 * Applies PoE port settings, using only the first entry of the request's cfgParams to supply the
 * port list sent to TslDeviceService.setPoePortCfg. A service failure comes back as a failure
 * response carrying the service's error code and its TslErrorCode4TS message. Otherwise each
 * element of the reply's "portResult" array becomes a TSSetPoEPortRespResult with its own code and
 * message. The top-level "result" code goes to BaseNetApi.callApi for the overall check.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSSetPoEPortRespResult
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSSetPoePortCfgReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSSetPoePortCfgRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.TslErrorCode4TS
import app.netsdk.TslDeviceService
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object SetPoePortCfgApi : BaseNetApi<TSSetPoePortCfgReqParamDto, TSSetPoePortCfgRespDataDto>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.TS_SET_POE_PORT_CFG.apiName
    }

    override fun usesBatch(): Boolean = true

    override fun execute(requestParam: TSSetPoePortCfgReqParamDto): BaseResponseDTO<TSSetPoePortCfgRespDataDto> {
        //POE端口配置参数
        val cfgParams = requestParam.cfgParams
        // A null or empty cfgParams, or a null first entry, still makes the call but with an empty
        // port list. Entries after the first are ignored.
        val portPoeCfgList =
            if (cfgParams != null && cfgParams.isNotEmpty() && cfgParams[0] != null) cfgParams[0]!!.portPoeCfgList else emptyList()
        val response = TslDeviceService.setPoePortCfg(
            requestParam.loginHandle,
            portPoeCfgList
        )
        println("ApiTSSetPoEPortCfgImpl success:${response.success}")

        if (!response.success) {
            // The message comes from the service's errorCode. BaseNetApi.callApi may still replace
            // it with a non-empty SDK message.
            response.errorMsg = TslErrorCode4TS.getErrorMsg(response.errorCode!!)
            return BaseResponseDTO<TSSetPoePortCfgRespDataDto>().apply {
                this.success = false
                this.errorCode = response.errorCode
                this.errorMsg = response.errorMsg ?: ""
            }
        }

        val jsonObject = response.data ?: return BaseResponseDTO()
        // A missing "portResult" array gives an empty per-port list.
        val portResultArray = jsonObject.getAsJsonArray("portResult") ?: JsonArray()
        val dataList = ArrayList<TSSetPoEPortRespResult>(10).apply {
            for (i in portResultArray) {
                // Each element must be a JSON object. A port lacking portID or result gets 0 for
                // that field, and its message comes from its own code, not the overall one.
                val portResultObject = i as JsonObject
                println("tspSetPoEPortCfg JsonObject:$i")
                TSSetPoEPortRespResult().apply {
                    this.portID = portResultObject["portID"]?.asInt ?: 0
                    this.result = portResultObject["result"]?.asInt ?: 0
                    this.resultMsg = TslErrorCode4TS.getErrorMsg(this.result)

                    println("portID:${portID},resultCode:${result},errMsg:${TslErrorCode4TS.getErrorMsg(this.result)}")
                }.let {
                    this.add(it)
                }
            }
        }
        println("ApiTSSetPoEPortCfgImpl dataList:${dataList.size}")
        
        return BaseResponseDTO(
            true,
            TSSetPoePortCfgRespDataDto().apply {
                // This overall code, not the per-port codes, decides whether callApi keeps the
                // response successful.
                this.resultCode = jsonObject["result"]?.asInt ?: 0
                this.portResult = dataList
            }
        )
    }
}
