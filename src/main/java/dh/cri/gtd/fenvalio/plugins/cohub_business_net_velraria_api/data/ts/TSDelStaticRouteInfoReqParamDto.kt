/*
 * Request body listing the static routes to delete; unlike the add request, it takes a list, which
 * starts empty.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

class TSDelStaticRouteInfoReqParamDto : BaseTTLVInSessionRequestParamDTO() {

    /**
     * 要删除的静态路由 详情
     */
    @SerializedName("routeInfo")
    var routeInfo: List<TSRouteInfoForDelete> = emptyList()

}
