/*
 * Request parameters that carry a new device alias, added to the session request base fields. The
 * alias defaults to an empty string.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

class TSSetDeviceAliasReqParamDto : BaseTTLVInSessionRequestParamDTO() {
    @SerializedName("alias")
    var alias: String = ""
}
