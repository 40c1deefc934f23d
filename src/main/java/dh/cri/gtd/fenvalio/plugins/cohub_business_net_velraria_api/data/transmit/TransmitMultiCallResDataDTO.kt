/*
 * Response data that adds the "callResponses" string list to the base response fields, empty by
 * default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.transmit

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class TransmitMultiCallResDataDTO(
        @SerializedName("callResponses")
        var callResponses: List<String> = emptyList()
)  : BaseResponseDataDTO()
