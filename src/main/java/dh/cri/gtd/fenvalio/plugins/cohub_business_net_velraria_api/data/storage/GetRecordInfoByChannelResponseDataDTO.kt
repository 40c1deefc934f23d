/*
 * Response data holding a list of TimeSection lists, defaulting to an empty outer list.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class GetRecordInfoByChannelResponseDataDTO(
    val timeSection: List<List<TimeSection>> = listOf()
) : BaseResponseDataDTO() {
}
