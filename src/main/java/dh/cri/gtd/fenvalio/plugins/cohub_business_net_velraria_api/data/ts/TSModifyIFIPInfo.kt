/*
 * Describes one interface's IP settings for a modify request. Because no field is nullable, unset
 * fields are still written as false, 0 or an empty string rather than left out.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSModifyIFIPInfo {
    @SerializedName("dhcpEnable")
    var dhcpEnable: Boolean = false

    @SerializedName("mtu")
    var mtu: Int = 0

    @SerializedName("vlanID")
    var vlanID: Int = 0

    @SerializedName("ipAddress")
    var ipAddress: String = ""

    @SerializedName("netMask")
    var netMask: String = ""

    @SerializedName("description")
    var description: String = ""
}
