/*
 * Applies general port settings in the same way as the PoE handler. The port list from the first
 * cfgParams entry goes to TslDeviceService.setPortInfo, and a service failure maps the returned
 * error code to a TslErrorCode4TS message. On success, the reply's "portResult" array is turned
 * into per-port TSSetPortInfoRespResult entries. The top-level "result" code is left for
 * BaseNetApi.callApi to judge.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSSetPortInfoReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSSetPortInfoRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSSetPortInfoRespResult
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.TslErrorCode4TS
import app.netsdk.TslDeviceService
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object SetPortInfoApi : BaseNetApi<TSSetPortInfoReqParamDto, TSSetPortInfoRespDataDto>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.TS_SET_PORT_CFG.apiName
    }

    override fun usesBatch(): Boolean = true

    override fun execute(requestParam: TSSetPortInfoReqParamDto): BaseResponseDTO<TSSetPortInfoRespDataDto> {
        //端口配置参数
        val cfgParams = requestParam.cfgParams
        // Only the first cfgParams entry is read. A null or empty list, or a null first entry,
        // sends an empty list to the device instead of returning early.
        val portInfoCfgList =
            if (cfgParams != null && cfgParams.isNotEmpty() && cfgParams[0] != null) cfgParams[0]!!.portInfoCfgList else emptyList()

        // 请求
        val response = TslDeviceService.setPortInfo(requestParam.loginHandle, portInfoCfgList)
        println("ApiTSSetPortInfoImpl success:${response.success}")

        if (!response.success) {
            // A new response is built here so that the caller sees success false together with the
            // service's code and mapped message.
            response.errorMsg = TslErrorCode4TS.getErrorMsg(response.errorCode!!)
            return BaseResponseDTO<TSSetPortInfoRespDataDto>().apply {
                this.success = false
                this.errorCode = response.errorCode
                this.errorMsg = response.errorMsg ?: ""
            }
        }

        val jsonObject = response.data ?: return BaseResponseDTO()
        // Without "portResult" the loop does nothing and portResult ends up empty.
        val portResultArray = jsonObject.getAsJsonArray("portResult") ?: JsonArray()
        val dataList = ArrayList<TSSetPortInfoRespResult>(10).apply {
            for (i in portResultArray) {
                // Elements that are not JSON objects are not handled here, since each element is
                // cast to JsonObject. A port missing portID or result gets 0 for that field.
                val portResultObject = i as JsonObject
                println("tspSetPortInfo JsonObject:$i")
                TSSetPortInfoRespResult().apply {
                    this.portID = portResultObject["portID"]?.asInt ?: 0
                    this.result = portResultObject["result"]?.asInt ?: 0
                    this.resultMsg = TslErrorCode4TS.getErrorMsg(this.result)

                    println("portID:${portID},resultCode:${result},errMsg:${resultMsg}")
                }.let {
                    this.add(it)
                }
            }
        }
        println("ApiTSSetPortInfoImpl dataList:${dataList.size}")

        return BaseResponseDTO(
            true,
            TSSetPortInfoRespDataDto().apply {
                // A missing overall "result" gives 0, which BaseNetApi.callApi reports as a
                // failure even if every port succeeded.
                this.resultCode = jsonObject["result"]?.asInt ?: 0
                this.portResult = dataList
            }
        )
    }
}
