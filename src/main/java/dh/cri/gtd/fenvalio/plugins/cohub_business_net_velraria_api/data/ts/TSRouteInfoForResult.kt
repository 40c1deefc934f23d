/*
 * Holds one route entry returned by the device, pairing its route ID with whether the route may be
 * deleted.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSRouteInfoForResult {

    /**
     * 可操作性：0：可删除的路由，1：不可删除，缺省为0
     */
    @SerializedName("accessibility")
    var accessibility: Int = 0


    /**
     * 路由id，同类型的路由id区分序号，如下发1条DHCP接口配置路由，路由id就为dhcp1，下发多条DHCP接口路由为dhcp2、dhcp3……
     */
    @SerializedName("routeId")
    var routeId: String = ""
}
