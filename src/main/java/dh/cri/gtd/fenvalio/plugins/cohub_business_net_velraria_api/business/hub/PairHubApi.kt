/*
 * A batch hub API that pairs an accessory. Five fields of each param are copied into a flat JSON
 * object and sent through HubTransmit, and success comes back as empty BaseResponseDataDTO data.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.hub

import com.google.gson.JsonObject
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.transmit.TransmitSessionEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.hub.PairHubReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 网关配对：把低功耗配件加入网关（lowRateWPAN.add）
 */
object PairHubApi : BaseNetDeviceApi<PairHubReqParamDTO, BaseResponseDataDTO>() {

    override fun getLogTag(): String = NetDeviceApiEnum.LOW_RATE_WPAN_ADD.apiName

    /**
     * Batch mode pairs several accessories in one Flutter call, with one reply per param.
     */
    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: PairHubReqParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        // addProperty writes a null field as a JSON null entry, so all five keys are always
        // present.
        val params = JsonObject().apply {
            addProperty("operatorName", requestParam.operatorName)
            addProperty("name", requestParam.name)
            addProperty("randSalt", requestParam.randSalt)
            addProperty("roomNo", requestParam.roomNo)
            addProperty("type", requestParam.type)
        }
        return HubTransmit.call(
            requestParam.loginHandleLong, "lowRateWPAN.add", params,
            TransmitSessionEnum.LOW_RATE_WPAN_ADD, BaseResponseDataDTO::class.java
        )
    }
}
