/*
 * Request body carrying one static route to add, which Gson writes under the key staticRouteInfo.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

/**
 * The route stays null until the caller sets it.
 */
class TSAddStaticRouteInfoReqParamDto : BaseTTLVInSessionRequestParamDTO() {

    /**
     * 要添加的静态路由 详情
     */
    @SerializedName("staticRouteInfo")
    var staticRouteInfo: TSStaticRouteInfoForAdd? = null
}
