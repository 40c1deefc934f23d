/*
 * Request parameters that add a list of strings, serialized as "protocols", to the in-session base
 * request fields.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.transmit

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

data class DevMultiConfigReqParamDTO(
        @SerializedName("protocols")
        var protocols: List<String> = emptyList()
): BaseInSessionRequestParamDTO()
