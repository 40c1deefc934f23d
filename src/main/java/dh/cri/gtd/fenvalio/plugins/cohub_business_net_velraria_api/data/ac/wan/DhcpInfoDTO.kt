/*
 * Holds one integer DHCP setting for a WAN entry, 0 by default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.wan

import com.google.gson.annotations.SerializedName

data class DhcpInfoDTO(
    @SerializedName("dhcpEnable")
    var dhcpEnable: Int = 0,
)
