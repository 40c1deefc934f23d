package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

data class ClearStorageRequestParamDTO(
    /**
     * The name of the storage device that needs to be formatted
     */
    @SerializedName("storageNames")
    var storageNames: List<String> = listOf(),
    /**
     * Format query type
     */
    @SerializedName("nformatQueryMode")
    var nformatQueryMode: Int = 0
) : BaseInSessionRequestParamDTO()
