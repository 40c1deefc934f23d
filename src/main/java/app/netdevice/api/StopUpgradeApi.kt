/*
 * Answers the TS_STOP_UPGRADE API without calling any device service: callApi ignores the request
 * and returns success every time.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSStartUpgradeReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import api.core.BaseNetDeviceHandler

/**
 * It uses the start-upgrade request DTO as its parameter type and extends BaseNetDeviceHandler
 * directly, so BaseNetApi's result-code handling does not run.
 */
object StopUpgradeApi :
    BaseNetDeviceHandler<TSStartUpgradeReqParamDTO, TSBaseRespDataDto>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.TS_STOP_UPGRADE.apiName
    }

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: TSStartUpgradeReqParamDTO): BaseResponseDTO<TSBaseRespDataDto> {
        return BaseResponseDTO(true)
    }

}
