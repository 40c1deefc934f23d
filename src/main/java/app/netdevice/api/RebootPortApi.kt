/*
 * Restarts a single port by passing the login handle and the request's portID to
 * TslDeviceService.resetPort. The reply's "result" value is copied into a TSBaseRespDataDto. A
 * failed call or a reply without data gives an empty BaseResponseDTO.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSRebootPortReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService
import com.google.gson.JsonObject

object RebootPortApi :
    BaseNetApi<TSRebootPortReqParamDto, TSBaseRespDataDto>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.TS_REBOOT_PORT.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun execute(requestParam: TSRebootPortReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        val resp: BaseResponseDTO<JsonObject> =
            TslDeviceService.resetPort(requestParam.loginHandle, requestParam.portID)
        if (!resp.success) {
            return BaseResponseDTO()
        }
        val jsonObject: JsonObject = resp.data ?: return BaseResponseDTO()

        val data = TSBaseRespDataDto()
        // A missing "result" key defaults to 0, the same value a device could send on its own.
        data.resultCode = jsonObject.get("result")?.asInt ?: 0
        return BaseResponseDTO(true, data)
    }
}
