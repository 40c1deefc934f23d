/*
 * Static route entry with destination, netmask, next hop, egress, route ID, VRF name and
 * description strings. It also has numeric accessibility, distance and tag fields, all zero by
 * default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSStaticRouteInfo {
    @SerializedName("accessibility")
    var accessibility = 0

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

    @SerializedName("routeId")
    var routeId: String = ""

    /**
     * The JSON key VRFName is capitalized, while the Kotlin property is vrfName.
     */
    @SerializedName("VRFName")
    var vrfName: String = ""

    @SerializedName("description")
    var description: String = ""

}
