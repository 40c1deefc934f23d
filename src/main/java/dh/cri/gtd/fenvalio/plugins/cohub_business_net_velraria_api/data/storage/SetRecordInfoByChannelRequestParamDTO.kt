/*
 * Recording schedule request for one channel, holding a record type plus time sections grouped as
 * a list of lists.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

data class SetRecordInfoByChannelRequestParamDTO(
    val recordType: Int,
    val timeSection: List<List<TimeSection>>,
    val channel: Int,
) : BaseInSessionRequestParamDTO()
