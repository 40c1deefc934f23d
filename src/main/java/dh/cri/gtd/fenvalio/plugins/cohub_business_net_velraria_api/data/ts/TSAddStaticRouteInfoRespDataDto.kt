/*
 * Response data for adding a static route: the inherited resultCode plus the route result, which
 * is null when absent.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSAddStaticRouteInfoRespDataDto : TSBaseRespDataDto() {

    /**
     * 添加的静态路由 结果详情
     */
    @SerializedName("routeInfo")
    var routeInfo: TSRouteInfoForResult? = null

}
