/*
 * Request parameters for modifying a static route: the in-session base request plus one nullable
 * staticRouteInfo, which starts as null.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

class TSModStaticRouteInfoReqParamDto : BaseTTLVInSessionRequestParamDTO() {
    @SerializedName("staticRouteInfo")
    var staticRouteInfo: TSStaticRouteInfo? = null
}
