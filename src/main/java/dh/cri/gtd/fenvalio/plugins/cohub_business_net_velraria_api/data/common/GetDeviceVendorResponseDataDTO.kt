/*
 * Holds the single vendor string read from a response, with its key fixed by the serialized-name
 * annotation.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class GetDeviceVendorResponseDataDTO(
    @SerializedName("vendor")
    var vendor: String = "",
) : BaseResponseDataDTO()
