/*
 * Holds the paging parameters for a port list request, offset and length, both 0 unless set, on
 * top of the base in-session request fields.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

data class TSGetPortListReqParamDto(
        @SerializedName("length")                                          var length: Int = 0,
        @SerializedName("offset")                                          var offset: Int = 0
): BaseTTLVInSessionRequestParamDTO()
