/*
 * Holds the optional "names" list, which stays null when absent.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.transmit

import com.google.gson.annotations.SerializedName

class ConfigMgrMembersDTO {
    @SerializedName("names")
    var names: List<String>? = null
}
