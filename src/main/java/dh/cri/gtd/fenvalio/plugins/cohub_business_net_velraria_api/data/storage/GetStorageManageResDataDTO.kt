/*
 * Response data wrapping a mutable list of Storage entries, which is empty by default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class GetStorageManageResDataDTO(var storageList: ArrayList<Storage> = ArrayList())
    : BaseResponseDataDTO()
