/*
 * Extends BaseInSessionRequestParamDTO with one Gson-mapped string field, sn.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.hub

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/**
 * Every parameter has a default, so a missing sn key leaves an empty string.
 */
data class UnPairHubReqParamDTO(

    @SerializedName("sn")
    var sn: String = ""

) : BaseInSessionRequestParamDTO()
