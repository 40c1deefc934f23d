/*
 * In-session request with required deviceChannel and recordType Ints, like
 * GetRecordInfoByChannelRequestParamDTO minus channel.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

data class GetRecordInfoRequestParamDTO(
    val deviceChannel: Int,
    val recordType: Int
) : BaseInSessionRequestParamDTO() {
}
