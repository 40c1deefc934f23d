/*
 * Sets a device's load-balancing hash mode. The eight fields of the request are copied into one
 * flat JSON object and sent, with the login handle, to TslDeviceService.setLoadBalanceMode. The
 * device's "result" value is returned in a TSBaseRespDataDto. A failed call or a reply without
 * data gives an empty BaseResponseDTO.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSSetLoadBalanceModeReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService
import com.google.gson.JsonObject

object SetLoadBalanceModeApi :
    BaseNetApi<TSSetLoadBalanceModeReqParamDto, TSBaseRespDataDto>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.TS_SET_LOAD_BALANCE_MODE.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun execute(requestParam: TSSetLoadBalanceModeReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        // The keys are written flat at the top level, with no wrapping object, and they use these
        // exact camel-case names.
        val balanceMode = JsonObject()

        // If any of these values is null, Gson writes the key with a JSON null value rather than
        // leaving it out.
        balanceMode.addProperty("destinationIP", requestParam.destinationIP)
        balanceMode.addProperty("destinationMac", requestParam.destinationMac)
        balanceMode.addProperty("destinationPort", requestParam.destinationPort)
        balanceMode.addProperty("ipProtocol", requestParam.ipProtocol)
        balanceMode.addProperty("rtag7Hash", requestParam.rtag7Hash)
        balanceMode.addProperty("sourceIP", requestParam.sourceIP)
        balanceMode.addProperty("sourceMac", requestParam.sourceMac)
        balanceMode.addProperty("sourcePort", requestParam.sourcePort)

        val resp: BaseResponseDTO<JsonObject> =
            TslDeviceService.setLoadBalanceMode(requestParam.loginHandle, balanceMode)

        if (!resp.success) {
            return BaseResponseDTO()
        }
        // The reply data must be present before "result" is read.
        val jsonObject: JsonObject = resp.data ?: return BaseResponseDTO()

        val data = TSBaseRespDataDto()
        // A missing "result" key gives resultCode 0.
        data.resultCode = jsonObject.get("result")?.asInt ?: 0

        return BaseResponseDTO(true, data)
    }
}
