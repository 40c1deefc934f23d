/*
 * Handles a stop-upgrade request by reporting success without calling TtlvApiModule or reading any
 * field of the request.
 */
package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSStartUpgradeReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object StopUpgradeApi: BaseNetDeviceApi<TSStartUpgradeReqParamDTO, TSBaseRespDataDto>() {

    override fun getLogTag(): String {
        return NetDeviceApiEnum.TS_STOP_UPGRADE.apiName
    }

    override fun isBatch(): Boolean {
        return true;
    }

    /**
     * The request parameter, of the same type StartUpgradeApi takes, is ignored, and the response
     * is always success = true with no data, whatever the device state.
     */
    override fun handleRequest(requestParam: TSStartUpgradeReqParamDTO): BaseResponseDTO<TSBaseRespDataDto> {
        return BaseResponseDTO(
            success = true
        )
    }

}
