/*
 * Same nested TimeSection list shape as the by-channel response, but with no default value.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class GetRecordInfoResponseDataDTO(
    val timeSection: List<List<TimeSection>>
) : BaseResponseDataDTO() {
}
