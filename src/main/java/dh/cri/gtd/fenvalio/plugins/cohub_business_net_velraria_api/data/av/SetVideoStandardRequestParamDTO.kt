/*
 * Carries one integer video standard value for a request that runs in a session, serialized as
 * videoStandard, and 0 by default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

data class SetVideoStandardRequestParamDTO(
    @SerializedName("videoStandard")
    var videoStandard: Int = 0
) : BaseInSessionRequestParamDTO()
