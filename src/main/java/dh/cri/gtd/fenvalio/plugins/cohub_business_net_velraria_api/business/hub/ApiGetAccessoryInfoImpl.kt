/*
 * Reads a hub's accessory list. For each param in a batch, one transmit is sent with no arguments,
 * and the reply's params are parsed into AccessoryInfoListResponseDTO.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.hub

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.transmit.TransmitSessionEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.hub.AccessoryInfoListResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 网关下的低功耗配件列表（lowRateWPAN.getAccessoryInfo）
 */
object ApiGetAccessoryInfoImpl : BaseNetDeviceApi<BaseInSessionRequestParamDTO, AccessoryInfoListResponseDTO>() {

    override fun getLogTag(): String = NetDeviceApiEnum.LOW_RATE_WPAN_GET_ACCESSORY_INFO.apiName

    /**
     * Batch mode lets one Flutter call query several login handles, giving one reply each.
     */
    override fun isBatch(): Boolean = true

    /**
     * When the reply has no params, HubTransmit returns an empty AccessoryInfoListResponseDTO
     * rather than null.
     */
    override fun handleRequest(requestParam: BaseInSessionRequestParamDTO): BaseResponseDTO<AccessoryInfoListResponseDTO> =
        HubTransmit.call(
            requestParam.loginHandleLong, "lowRateWPAN.getAccessoryInfo", null,
            TransmitSessionEnum.LOW_RATE_WPAN_GET_ACCESSORY_INFO, AccessoryInfoListResponseDTO::class.java
        )
}
