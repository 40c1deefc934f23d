/*
 * Fetches a device's load-balance mode settings through TslDeviceService with the session's
 * loginHandle, and copies eight integer fields from the returned JSON into a
 * TSGetLoadBalanceModeRespDataDto. A failed call or a null payload returns an argument-less
 * BaseResponseDTO. Only a payload that is present produces success = true.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetLoadBalanceModeRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService

object GetLoadBalanceModeApi : BaseNetDeviceApi<BaseTTLVInSessionRequestParamDTO, TSGetLoadBalanceModeRespDataDto>() {
    override fun getApiName(): String
        = NetDeviceApiEnum.TS_GET_LOAD_BALANCE_MODE.apiName
    override fun usesBatch(): Boolean
        = true

    override fun execute(requestParam: BaseTTLVInSessionRequestParamDTO): BaseResponseDTO<TSGetLoadBalanceModeRespDataDto> {
        val resp = TslDeviceService.getLoadBalanceMode(requestParam.loginHandle)
        if (!resp.success) {
            return BaseResponseDTO()
        }

        val json = resp.data

        // A call that succeeds without a JSON object is handled the same way as a failed call.
        if (json == null){
            return BaseResponseDTO()
        }

        val dto = TSGetLoadBalanceModeRespDataDto().apply {
            // Each field keeps the raw integer the device sends, with 0 for an absent key. Gson's
            // asInt throws on a JSON null or a non-numeric value rather than defaulting.
            destinationIP = json.get("destinationIP")?.asInt ?: 0
            destinationMac = json.get("destinationMac")?.asInt ?: 0
            destinationPort = json.get("destinationPort")?.asInt ?: 0
            ipProtocol = json.get("ipProtocol")?.asInt ?: 0
            rtag7Hash = json.get("rtag7Hash")?.asInt ?: 0
            sourceIP = json.get("sourceIP")?.asInt ?: 0
            sourceMac = json.get("sourceMac")?.asInt ?: 0
            sourcePort = json.get("sourcePort")?.asInt ?: 0
        }

        return BaseResponseDTO(
            success = true,
            data = dto
        )
    }
}
