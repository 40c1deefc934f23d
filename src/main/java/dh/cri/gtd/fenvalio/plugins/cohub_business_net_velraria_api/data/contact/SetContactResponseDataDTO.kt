/*
 * Set-contact response data, carrying one success flag that is false by default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.contact

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class SetContactResponseDataDTO(
    var success: Boolean = false
): BaseResponseDataDTO()
