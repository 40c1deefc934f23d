/*
 * Describes the VLAN setup of one port, namely its mode, PVID and tagged and untagged VLAN range
 * strings, addressed by port, sub-port and port type.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

/**
 * Port, sub-port and type default to 0 and are always serialized. Mode, PVID and the VLAN strings
 * stay null until set, so with Gson's defaults they are omitted.
 */
class TSPortVlanInfo {

    /**
     * 下发端口
     */
    @SerializedName("portID")
    var portID: Int = 0

    /**
     * 0:接入模式
     * 1:trunk模式
     */
    @SerializedName("portMode")
    var portMode: Int ?= null

    /**
     * 0:fe 1:ge 2:fullduplex 3:halfduplex 4:onlyPoE
     */
    @SerializedName("portType")
    var portType: Int = 0

    /**
     * 端口的PVID
     */
    @SerializedName("PVID")
    var pvid: Int ?= null

    /**
     * 下发子端口
     */
    @SerializedName("subPortID")
    var subPortID: Int = 0

    /**
     * tagged VLAN:["2-3"]
     */
    @SerializedName("taggedVlan")
    var taggedVlan: String ?= null

    /**
     * untagged VLAN:["2-3"]
     */
    @SerializedName("untaggedVlan")
    var untaggedVlan: String ?= null
}
