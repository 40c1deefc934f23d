/*
 * Response data carrying a storage state string, which is empty by default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class GetStorageStateResDataDTO(var state: String = "")
    : BaseResponseDataDTO()
