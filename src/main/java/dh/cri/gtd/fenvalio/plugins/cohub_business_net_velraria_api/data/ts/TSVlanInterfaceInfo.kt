/*
 * VLAN interface record with enable and DHCP flags and numeric MTU, state and VLAN ID. It also
 * holds interface name, IP address, netmask and description strings.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSVlanInterfaceInfo {
    @SerializedName("dhcpEnable")
    var dhcpEnable: Boolean = false

    @SerializedName("enable")
    var enable: Boolean = false

    @SerializedName("mtu")
    var mtu = 0

    @SerializedName("state")
    var state = 0

    @SerializedName("vlanID")
    var vlanID = 0

    @SerializedName("ifName")
    var ifName: String = ""

    @SerializedName("ipAddress")
    var ipAddress: String = ""

    /**
     * The JSON key here is netMask, camel-cased, whereas TSStaticRouteInfo uses netmask.
     */
    @SerializedName("netMask")
    var netMask: String = ""

    @SerializedName("description")
    var description: String = ""
}
