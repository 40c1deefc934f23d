/*
 * A batch hub API that writes the area list. The JSON text from each param is embedded as
 * areaInfoList and sent through HubTransmit, and success comes back as empty BaseResponseDataDTO
 * data.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.hub

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.transmit.TransmitSessionEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.hub.SetHubAreaInfoReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 写网关的报警子系统（区域）配置：renteRexListJson 是区域列表的 JSON 文本（renteRex.setConfig）
 */
object ApiSetHubAreaInfoImpl : BaseNetDeviceApi<SetHubAreaInfoReqParamDTO, BaseResponseDataDTO>() {

    override fun getLogTag(): String = NetDeviceApiEnum.ALARM_SUB_SYSTEM_SET_CONFIG.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: SetHubAreaInfoReqParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        // JsonParser re-parses the text so the areas go out as JSON structure, not as an escaped
        // string. Malformed text throws inside the base class's map step and reaches its error
        // handler instead of producing a reply.
        val params = JsonObject().apply { add("areaInfoList", JsonParser.parseString(requestParam.renteRexListJson)) }
        return HubTransmit.call(
            requestParam.loginHandleLong, "renteRex.setConfig", params,
            TransmitSessionEnum.ALARM_SUB_SYSTEM_SET_CONFIG, BaseResponseDataDTO::class.java
        )
    }
}
