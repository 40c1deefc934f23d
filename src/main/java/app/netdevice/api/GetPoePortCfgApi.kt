/*
 * Fetches one page of per-port PoE configuration through TslDeviceService, driven by the
 * loginHandle, length and offset from a TSBatchGetReqParamDto. The reply is converted into a
 * TSGetPoePortCfgRespDataDto. Top-level paging fields are copied first, then each "dataList"
 * element becomes a TSPortPoeCfg in reply order. A failed call or an absent payload returns an
 * argument-less BaseResponseDTO.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBatchGetReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetPoePortCfgRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSPortPoeCfg
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService
import app.util2.intToBoolean
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object GetPoePortCfgApi : BaseNetDeviceApi<TSBatchGetReqParamDto, TSGetPoePortCfgRespDataDto>() {
    override fun getApiName(): String
        = NetDeviceApiEnum.TS_GET_POE_PORT_CFG.apiName
    override fun usesBatch(): Boolean
        = true

    override fun execute(requestParam: TSBatchGetReqParamDto): BaseResponseDTO<TSGetPoePortCfgRespDataDto> {
        val resp = TslDeviceService.getPoEPortCfg(
            requestParam.loginHandle,
            requestParam.length,
            requestParam.offset
        )

        // Both conditions are checked before the !! below, which relies on data being non-null at
        // that point.
        if (!resp.success || resp.data == null) {
            return BaseResponseDTO()
        }

        val json = resp.data!!

        val dto = TSGetPoePortCfgRespDataDto().apply {
            // No "total" key is read, so only the returned page's offset and length reach the DTO.
            curOffset = json.get("curOffset")?.asInt ?: 0
            dataListLength = json.get("dataListLength")?.asInt ?: 0
            resultCode = json.get("result")?.asInt ?: 0

            // An absent "dataList" maps to an empty list. A non-object element makes the cast
            // throw ClassCastException.
            val dataArray = json.getAsJsonArray("dataList") ?: JsonArray()
            dataList = dataArray.map { element ->
                val obj = element as JsonObject
                TSPortPoeCfg().apply {
                    // Integer fields default to 0 and enable flags default to false when their
                    // keys are absent. A missing key therefore cannot be told apart from a zero or
                    // disabled value.
                    portID = obj.get("portID")?.asInt ?: 0
                    subPortID = obj.get("subPortID")?.asInt ?: 0
                    portType = obj.get("portType")?.asInt ?: 0
                    enhancedPoeEnable = obj.get("enhancedPoeEnable")?.asInt?.intToBoolean() ?: false
                    forcePoeEnable = obj.get("forcePoeEnable")?.asInt?.intToBoolean() ?: false
                    longDistanceEnable = obj.get("longDistanceEnable")?.asInt?.intToBoolean() ?: false
                    poeEnable = obj.get("poeEnable")?.asInt?.intToBoolean() ?: false
                    watchDogEnable = obj.get("watchDogEnable")?.asInt?.intToBoolean() ?: false
                }
            }
        }

        return BaseResponseDTO(
            success = true,
            data = dto
        )
    }
}
