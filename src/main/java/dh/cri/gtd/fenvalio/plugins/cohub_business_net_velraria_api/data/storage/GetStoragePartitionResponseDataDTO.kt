/*
 * Response data whose list of ResponseStorageDTO entries is read by Gson from the JSON key
 * "storages".
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * Unlike the sibling DTOs, storages has no default value, so a list must be passed when this class
 * is built.
 */
class GetStoragePartitionResponseDataDTO(
    @SerializedName("storages")
    var storages: List<ResponseStorageDTO>,
) : BaseResponseDataDTO()
