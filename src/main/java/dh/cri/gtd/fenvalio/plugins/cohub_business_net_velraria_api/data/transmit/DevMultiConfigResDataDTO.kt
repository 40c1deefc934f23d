/*
 * Response data that adds a string list read from "callResponses" to the base response fields; it
 * starts empty.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.transmit

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class DevMultiConfigResDataDTO(
        @SerializedName("callResponses")
        var callResponses: List<String> = emptyList()
)  : BaseResponseDataDTO()
