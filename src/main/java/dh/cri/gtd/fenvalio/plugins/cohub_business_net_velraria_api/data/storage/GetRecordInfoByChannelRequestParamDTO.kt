/*
 * In-session request with deviceChannel, recordType and channel, all required Ints; data class
 * equality compares these three only.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

data class GetRecordInfoByChannelRequestParamDTO(
    val deviceChannel: Int,
    val recordType: Int,
    val channel: Int
) : BaseInSessionRequestParamDTO() {
}
