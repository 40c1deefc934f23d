/*
 * Holds the port-panel layout from a response, read by Gson under the SerializedName keys; absent
 * keys keep the defaults given here.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor.
 * portTraversalStartRow alone defaults to 1 rather than 0.
 */
data class TSGetPortPanelRespDataDto(
    @SerializedName("combPortList")
    var combPortList: List<Int> = listOf(),
    @SerializedName("combPortType")
    var combPortType: Int = 0,
    @SerializedName("portNumPerRow")
    var portNumPerRow: List<Int> = listOf(),
    @SerializedName("portRowCnt")
    var portRowCnt: Int = 0,
    @SerializedName("portTraversalMode")
    var portTraversalMode: Int = 0,
    @SerializedName("portTraversalStartRow")
    var portTraversalStartRow: Int = 1
) : TSBaseRespDataDto()
