/*
 * A batch hub API that removes an accessory. Each param's sn is sent as the only argument through
 * HubTransmit, and the outcome comes back as BaseResponseDataDTO.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.hub

import com.google.gson.JsonObject
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.transmit.TransmitSessionEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.hub.UnPairHubReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 解除配对：按序列号把低功耗配件移出网关（lowRateWPAN.remove）
 */
object UnPairHubApi : BaseNetDeviceApi<UnPairHubReqParamDTO, BaseResponseDataDTO>() {

    override fun getLogTag(): String = NetDeviceApiEnum.LOW_RATE_WPAN_REMOVE.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: UnPairHubReqParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        // Only sn is sent; the other param fields serve just the login handle and the base class's
        // tagging.
        val params = JsonObject().apply { addProperty("sn", requestParam.sn) }
        return HubTransmit.call(
            requestParam.loginHandleLong, "lowRateWPAN.remove", params,
            TransmitSessionEnum.LOW_RATE_WPAN_REMOVE, BaseResponseDataDTO::class.java
        )
    }
}
