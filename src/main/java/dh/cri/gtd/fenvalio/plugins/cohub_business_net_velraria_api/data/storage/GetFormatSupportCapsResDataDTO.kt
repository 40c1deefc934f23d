/*
 * Response data with a mutable Int supportType that defaults to zero when not supplied.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class GetFormatSupportCapsResDataDTO(
    var supportType: Int = 0
) : BaseResponseDataDTO()
