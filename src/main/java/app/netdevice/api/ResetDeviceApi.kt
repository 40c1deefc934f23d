/*
 * Resets a device by passing the login handle and the request's type to
 * TslDeviceService.resetDevice. The reply's "result" value is copied into a TSBaseRespDataDto. A
 * failed call or a reply without data gives an empty BaseResponseDTO.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSResetDeviceReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService
import com.google.gson.JsonObject

object ResetDeviceApi :
    BaseNetApi<TSResetDeviceReqParamDto, TSBaseRespDataDto>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.TS_RESET_DEVICE.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun execute(requestParam: TSResetDeviceReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        val resp: BaseResponseDTO<JsonObject> =
            TslDeviceService.resetDevice(requestParam.loginHandle, requestParam.type)

        if (!resp.success) {
            return BaseResponseDTO()
        }
        val jsonObject: JsonObject = resp.data ?: return BaseResponseDTO()

        val data = TSBaseRespDataDto()
        // A missing "result" key gives resultCode 0.
        data.resultCode = jsonObject.get("result")?.asInt ?: 0

        return BaseResponseDTO(true, data)
    }
}
