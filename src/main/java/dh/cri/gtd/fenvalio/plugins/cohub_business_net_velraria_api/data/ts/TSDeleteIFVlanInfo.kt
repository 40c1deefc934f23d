/*
 * One VLAN to delete, identified only by its vlanID.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSDeleteIFVlanInfo{

    @SerializedName("vlanID")
    var vlanID:Int = 0
}
