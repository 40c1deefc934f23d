/*
 * Holds the capability flags a device reports in a JSON response, grouped into alarm, common and
 * layer-1/layer-2 protocol objects under three top-level keys.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; Gson uses it,
 * so a group missing from the JSON stays an all-false instance instead of null.
 */
data class TSGetDeviceCapsRespDataDto(
    @SerializedName("alarmCaps")
    var alarmCaps: AlarmCaps = AlarmCaps(),
    @SerializedName("commonCaps")
    var commonCaps: CommonCaps = CommonCaps(),
    @SerializedName("protocolL1L2Caps")
    var protocolL1L2Caps: ProtocolL1L2Caps = ProtocolL1L2Caps()
) : TSBaseRespDataDto() {
    data class AlarmCaps(
        @SerializedName("supPortCongestion")
        var supPortCongestion: Boolean = false
    )

    /**
     * Any flag absent from the response keeps false, so a missing key reads the same as an
     * unsupported feature.
     */
    data class CommonCaps(
        @SerializedName("supCpuInfo")
        var supCpuInfo: Boolean = false,
        @SerializedName("supIPRoute")
        var supIPRoute: Boolean = false,
        @SerializedName("supLinkAggregation")
        var supLinkAggregation: Boolean = false,
        @SerializedName("supMemoryInfo")
        var supMemoryInfo: Boolean = false,
        @SerializedName("supPoe")
        var supPoe: Boolean = false,
        @SerializedName("supPoePowerQuery")
        var supPoePowerQuery: Boolean = false,
        @SerializedName("supVlan")
        var supVlan: Boolean = false,
        @SerializedName("supVlanInterface")
        var supVlanInterface: Boolean = false
    )

    /**
     * These two flags come only from the protocolL1L2Caps object, not from commonCaps.
     */
    data class ProtocolL1L2Caps(
        @SerializedName("supLoopDetection")
        var supLoopDetection: Boolean = false,
        @SerializedName("supStp")
        var supStp: Boolean = false
    )
}
