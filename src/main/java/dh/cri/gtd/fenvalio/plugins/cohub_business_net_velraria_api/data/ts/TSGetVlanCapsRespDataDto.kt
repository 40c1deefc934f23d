/*
 * Holds the VLAN capability set a response reports: a range string, a group of sup-prefixed
 * Boolean flags and several Int limits. Keys missing from the JSON leave these fields empty, false
 * or zero.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSGetVlanCapsRespDataDto : TSBaseRespDataDto() {
    /**
     * Kept as the raw string from the JSON; this class does not parse or check it, and it stays
     * empty when the key is missing.
     */
    @SerializedName("vlanRange")
    var vlanRange: String = ""

    @SerializedName("supAccessMode")
    var supAccessMode: Boolean = false

    @SerializedName("supBatchCreateVlan")
    var supBatchCreateVlan: Boolean = false

    @SerializedName("supDeleteVlan1")
    var supDeleteVlan1: Boolean = false

    @SerializedName("supHybridMode")
    var supHybridMode: Boolean = false

    @SerializedName("supManageVlan")
    var supManageVlan: Boolean = false

    @SerializedName("supPvidSetNotExistVlan")
    var supPvidSetNotExistVlan: Boolean = false

    @SerializedName("supTaggedVlanSetNotExistVlan")
    var supTaggedVlanSetNotExistVlan: Boolean = false

    @SerializedName("supTrunkMode")
    var supTrunkMode: Boolean = false

    @SerializedName("supUntaggedVlanSetNotExistVlan")
    var supUntaggedVlanSetNotExistVlan: Boolean = false

    @SerializedName("supVlanDescription")
    var supVlanDescription: Boolean = false

    @SerializedName("vlanDescriptionLen")
    var vlanDescriptionLen: Int = 0

    /**
     * Like the other Int limits here, this defaults to 0, so a caller cannot tell an absent key
     * from a reported zero.
     */
    @SerializedName("vlanMaxNum")
    var vlanMaxNum: Int = 0

    @SerializedName("multiVlanSetMaxLenPerRequest")
    var multiVlanSetMaxLenPerRequest: Int = 0

    @SerializedName("paginationGetMaxLenPerRequest")
    var paginationGetMaxLenPerRequest: Int = 0
}
