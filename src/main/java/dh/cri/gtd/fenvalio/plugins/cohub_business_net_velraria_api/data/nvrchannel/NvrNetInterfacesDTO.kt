/*
 * One network interface entry that maps the capitalized JSON keys DhcpEnable and IPv4Address onto
 * lower-camel properties.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel

import com.google.gson.annotations.SerializedName

class NvrNetInterfacesDTO {
    @SerializedName("DhcpEnable")
    var dhcpEnable:Boolean = false
    @SerializedName("IPv4Address")
    var iPv4Address :String = ""
}
