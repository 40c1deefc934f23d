/*
 * Pairs a count, zero by default, with sixteen separately created default summary records.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

data class NetInAsyncAddDeviceBySummaryPartial(
    val nCount: Int = 0,
    val stuDeviceSummarys: Array<NetDeviceSummaryPartial> = Array(16) { NetDeviceSummaryPartial() }
)
