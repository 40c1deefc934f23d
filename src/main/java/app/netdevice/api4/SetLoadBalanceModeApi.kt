/*
 * Sends a load-balance mode setting to the device over the session from the login handle, and
 * reports the device's result code. fetchData copies the request fields into a flat JSON object,
 * passes it to NetDeviceRpc.setLoadBalanceMode, and wraps the reply in a TSBaseRespDataDto.
 */
package app.netdevice.api4

import com.google.gson.JsonObject
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSSetLoadBalanceModeReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

object SetLoadBalanceModeApi :
    TsApiBase<TSSetLoadBalanceModeReqParamDto, TSBaseRespDataDto>() {

    override fun getLogTag(): String = NetDeviceApiEnum.TS_SET_LOAD_BALANCE_MODE.apiName
    override fun isBatch(): Boolean = true

    override fun fetchData(requestParam: TSSetLoadBalanceModeReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        // The JSON keys are written as literals, so renaming a field of
        // TSSetLoadBalanceModeReqParamDto does not change what is sent.
        val params = JsonObject().apply {
            addProperty("destinationIP", requestParam.destinationIP)
            addProperty("destinationMac", requestParam.destinationMac)
            addProperty("destinationPort", requestParam.destinationPort)
            addProperty("ipProtocol", requestParam.ipProtocol)
            addProperty("rtag7Hash", requestParam.rtag7Hash)
            addProperty("sourceIP", requestParam.sourceIP)
            addProperty("sourceMac", requestParam.sourceMac)
            addProperty("sourcePort", requestParam.sourcePort)
        }
        val dto = TtlvApiModule.NetDeviceRpc.setLoadBalanceMode(requestParam.loginHandle, params)
        if (!dto.success) return BaseResponseDTO()
        // A failed call and a successful call without data both return a default-constructed
        // BaseResponseDTO. Otherwise a missing result key is reported as resultCode 0.
        val data = dto.data ?: return BaseResponseDTO()
        return BaseResponseDTO(true, TSBaseRespDataDto().apply {
            resultCode = data.get("result")?.asInt ?: 0
        })
    }
}
