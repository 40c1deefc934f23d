/*
 * Carries one port's configuration as nullable Gson-mapped values, identified by port and sub-port
 * ID.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSPortInfoCfg {
    /**
     * Each field starts null. With Gson's default settings, a null field is left out of the
     * serialized JSON, so only the values that were set are sent.
     */
    @SerializedName("duplexMode")
    var duplexMode: Int? = null

    @SerializedName("eeeCfg")
    var eeeCfg: Boolean? = null

    @SerializedName("flowControlCfg")
    var flowControlCfg: Boolean? = null

    @SerializedName("flowControlDirection")
    var flowControlDirection: Int? = null

    @SerializedName("linkCfg")
    var linkCfg: Boolean? = null

    @SerializedName("negotiateRate")
    var negotiateRate: Int? = null

    @SerializedName("portID")
    var portID: Int? = null

    @SerializedName("portNick")
    var portNick: String? = null

    @SerializedName("portType")
    var portType: Int? = null

    @SerializedName("subPortID")
    var subPortID: Int? = null
}
