package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/**
 * deviceChannel 通道号
 */
data class GetNormalRecordEnableRequestParamDTO(
    val deviceChannel: Int
) : BaseInSessionRequestParamDTO() {
}
