/*
 * Holds one field: eight IntArray rows of 16 zeros each by default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

data class NetOutEventLinkPartial(
    val szLinkName: Array<IntArray> = Array(8) { IntArray(16) },
)
