package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseFenriRia
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSStartUpgradeReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.FenriRiaEnum

/**
 * Takes TSStartUpgradeReqParamDTO as its request type, the same as StartUpgradeApi.
 */
object StopUpgradeApi: BaseFenriRia<TSStartUpgradeReqParamDTO, TSBaseRespDataDto>() {

    override fun getLogTag(): String {
        return FenriRiaEnum.TS_STOP_UPGRADE.apiName
    }

    override fun isBatch(): Boolean {
        return true;
    }

    /**
     * Returns success on every call. requestParam is not read and no device call is made.
     */
    override fun handleRequest(requestParam: TSStartUpgradeReqParamDTO): BaseResponseDTO<TSBaseRespDataDto> {
        return BaseResponseDTO(
            success = true
        )
    }

}
