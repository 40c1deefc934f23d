/*
 * Sets a device's alias by passing the login handle and the request's alias to
 * TslDeviceService.setDeviceAlias. A successful call returns an empty TSBaseRespDataDto. A failed
 * call or a reply without data gives an empty BaseResponseDTO.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSSetDeviceAliasReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService
import com.google.gson.JsonObject

object SetDeviceAliasApi :
    BaseNetApi<TSSetDeviceAliasReqParamDto, TSBaseRespDataDto>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.TS_SET_DEVICE_ALIAS.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun execute(requestParam: TSSetDeviceAliasReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        val resp: BaseResponseDTO<JsonObject> = TslDeviceService
            .setDeviceAlias(requestParam.loginHandle, requestParam.alias)
        if (!resp.success) {
            return BaseResponseDTO()
        }
        // The reply data only has to be present. Its content is never read, so no result code
        // comes back to the caller.
        if (resp.data == null) {
            return BaseResponseDTO()
        }

        val data = TSBaseRespDataDto()
        return BaseResponseDTO(true, data)
    }
}
