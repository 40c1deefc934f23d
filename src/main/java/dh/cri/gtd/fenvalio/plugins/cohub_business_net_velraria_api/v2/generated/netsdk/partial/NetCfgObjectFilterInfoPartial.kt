/*
 * Pairs a type count with a sixteen-element IntArray of filter types.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

data class NetCfgObjectFilterInfoPartial(
    val nObjectFilterTypeNum: Int = 0,
    val emObjectFilterType: IntArray = IntArray(16)
)
