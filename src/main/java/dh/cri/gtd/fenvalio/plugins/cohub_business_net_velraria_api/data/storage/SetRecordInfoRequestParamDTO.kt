/*
 * Same schedule shape as the by-channel request but with no channel field: it carries only the
 * record type and the nested time sections.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

data class SetRecordInfoRequestParamDTO(
    val recordType: Int,
    val timeSection: List<List<TimeSection>>) : BaseInSessionRequestParamDTO()
