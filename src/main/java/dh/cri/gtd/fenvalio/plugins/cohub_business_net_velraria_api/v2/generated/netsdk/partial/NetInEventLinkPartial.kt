/*
 * Pairs a count, zero by default, with eight Int slots.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

data class NetInEventLinkPartial(
    val nCodeNum: Int = 0,
    val szCodeName: IntArray = IntArray(8)
)
