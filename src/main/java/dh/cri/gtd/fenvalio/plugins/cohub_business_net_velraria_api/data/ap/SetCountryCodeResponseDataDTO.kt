/*
 * Declares no fields beyond BaseResponseDataDTO, so a reply holds only that base's data.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ap

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

class SetCountryCodeResponseDataDTO : BaseResponseDataDTO()
