/*
 * One VLAN ID with its description, the element type of TSSetVlanDescriptionReqParamDto's list.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSVlanDescriptionInfo {

    @SerializedName("vlanID")
    var vlanID: Int = 0

    @SerializedName("vlanDescription")
    var vlanDescription: String = ""
}
