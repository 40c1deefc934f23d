/*
 * One VLAN interface entry to add, which Gson maps to and from the JSON keys named in each
 * annotation.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

/**
 * 添加VLAN请求子项
 */
class TSAddIFVlanInfo {

    @SerializedName("vlanID")
    var vlanID: Int = 0

    @SerializedName("description")
    var description: String = ""

    @SerializedName("ipAddress")
    var ipAddress = ""

    @SerializedName("netMask")
    var netMask: String = ""

    /**
     * DHCP stays off unless the caller or the JSON sets it true.
     */
    @SerializedName("dhcpEnable")
    var dhcpEnable = false

    @SerializedName("mtu")
    var mtu = 0
}
