package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

/**
 * 定义删除路由信息的数据类
 */
class TSRouteInfoForDelete {

    /**
     * 路由id，同类型的路由id区分序号，如下发1条DHCP接口配置路由，路由id就为dhcp1，下发多条DHCP接口路由为dhcp2、dhcp3……
     */
    @SerializedName("routeId")
    var routeId: String = ""
}
