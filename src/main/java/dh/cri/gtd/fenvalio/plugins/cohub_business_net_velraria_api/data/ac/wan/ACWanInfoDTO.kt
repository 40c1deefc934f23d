/*
 * Describes one WAN entry: a name, an integer type and four nested settings groups, each mapped to
 * its own JSON key.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.wan

import com.google.gson.annotations.SerializedName

/**
 * Each nested group defaults to a new instance, so an entry built from defaults has no null
 * groups.
 */
data class ACWanInfoDTO(
    @SerializedName("dhcpInfo")
    var dhcpInfo: DhcpInfoDTO = DhcpInfoDTO(),
    @SerializedName("poeInfo")
    var poeInfo: PoeInfoDTO = PoeInfoDTO(),
    @SerializedName("seniorInfo")
    var seniorInfo: SeniorInfoDTO = SeniorInfoDTO(),
    @SerializedName("staticInfo")
    var staticInfo: StaticInfoDTO = StaticInfoDTO(),
    @SerializedName("wanName")
    var wanName: String = "",
    @SerializedName("wanType")
    var wanType: Int = 0,
)
