/*
 * Reads a hub's area configuration, once per param in a batch. No arguments are sent, and the
 * reply's params are parsed into HubAreaInfoListResponseDTO.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.hub

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.transmit.TransmitSessionEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.hub.HubAreaInfoListResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 网关的报警子系统（区域）配置（renteRex.getConfig）
 */
object HubAreaInfoApi : BaseNetDeviceApi<BaseInSessionRequestParamDTO, HubAreaInfoListResponseDTO>() {

    override fun getLogTag(): String = NetDeviceApiEnum.ALARM_SUB_SYSTEM_GET_CONFIG.apiName

    override fun isBatch(): Boolean = true

    /**
     * HubTransmit decides success; an argument-free reply without params still counts as success,
     * with empty data.
     */
    override fun handleRequest(requestParam: BaseInSessionRequestParamDTO): BaseResponseDTO<HubAreaInfoListResponseDTO> =
        HubTransmit.call(
            requestParam.loginHandleLong, "renteRex.getConfig", null,
            TransmitSessionEnum.ALARM_SUB_SYSTEM_GET_CONFIG, HubAreaInfoListResponseDTO::class.java
        )
}
