/*
 * Changes interface IP settings on a device. The request's ifInfoList and login handle are passed
 * to TslDeviceService.modifyIFIP, and the reply's "result" value is copied into a
 * TSBaseRespDataDto. A failed call or a reply without data gives an empty BaseResponseDTO.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSModifyIFIPReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService
import com.google.gson.JsonObject

object ModifyIfIpApi :
    BaseNetApi<TSModifyIFIPReqParamDto, TSBaseRespDataDto>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.TS_MODIFY_IF_IP.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun execute(requestParam: TSModifyIFIPReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        // The list is forwarded as it stands, and no check or conversion is done here.
        val ifInfoList = requestParam.ifInfoList
        val resp: BaseResponseDTO<JsonObject> =
            TslDeviceService.modifyIFIP(requestParam.loginHandle, ifInfoList)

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
