/*
 * Static route entry with the same fields and JSON keys as TSStaticRouteInfo, except that it lacks
 * accessibility and routeId. Gson therefore never writes those two keys from it.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSStaticRouteInfoForAdd {
    @SerializedName("distance")
    var distance = 0
    @SerializedName("tag")
    var tag = 0
    @SerializedName("destination")
    var destination: String = ""
    @SerializedName("netmask")
    var netmask: String = ""
    @SerializedName("nextHop")
    var nextHop: String = ""
    @SerializedName("egress")
    var egress: String = ""
    @SerializedName("VRFName")
    var vrfName: String = ""
    @SerializedName("description")
    var description: String = ""

}
