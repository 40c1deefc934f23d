package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.hub

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/**
 * Gson writes renteRexListJson as one quoted string value, not as a nested JSON array.
 */
data class SetHubAreaInfoReqParamDTO(

    @SerializedName("renteRexListJson")
    var renteRexListJson: String = ""

) : BaseInSessionRequestParamDTO()
