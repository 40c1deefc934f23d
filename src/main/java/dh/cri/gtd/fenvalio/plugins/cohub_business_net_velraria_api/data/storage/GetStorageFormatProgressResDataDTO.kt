/*
 * Response data carrying a single format progress percent, which defaults to 0.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class GetStorageFormatProgressResDataDTO(var percent: Int = 0)
: BaseResponseDataDTO()
