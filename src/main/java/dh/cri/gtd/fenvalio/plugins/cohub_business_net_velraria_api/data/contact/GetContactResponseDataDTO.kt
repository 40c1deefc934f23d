package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.contact

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * The reset-password contact (phone or mail, by the request's emMode) that the device holds.
 */
data class GetContactResponseDataDTO(
    var phoneOrEmail: String = "",
    var emMode: Int = 0,
) : BaseResponseDataDTO()
