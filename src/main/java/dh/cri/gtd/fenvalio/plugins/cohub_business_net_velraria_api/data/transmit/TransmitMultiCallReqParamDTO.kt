/*
 * Request parameters that add a "protocols" string list to the in-session base request fields,
 * empty by default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.transmit

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

data class TransmitMultiCallReqParamDTO(
        @SerializedName("protocols")
        var protocols: List<String> = emptyList()
): BaseInSessionRequestParamDTO()
