/*
 * Port VLAN settings with mode, pvid and tagged or untagged VLAN strings. Every field defaults to
 * null rather than zero or empty, so under Gson's default settings unset fields are left out.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSSetPortVlanCfg {
    @SerializedName("portMode")
    var portMode: Int? = null

    @SerializedName("pvid")
    var pvid: Int? = null

    @SerializedName("taggedVlan")
    var taggedVlan: String? = null

    @SerializedName("untaggedVlan")
    var untaggedVlan: String? = null


}
