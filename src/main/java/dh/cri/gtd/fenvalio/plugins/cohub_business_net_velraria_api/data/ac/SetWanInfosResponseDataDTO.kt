/*
 * Adds nothing to BaseResponseDataDTO; it exists as a distinct response data type.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

class SetWanInfosResponseDataDTO : BaseResponseDataDTO()
