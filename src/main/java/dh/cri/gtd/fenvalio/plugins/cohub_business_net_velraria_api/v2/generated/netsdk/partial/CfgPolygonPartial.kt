/*
 * Holds one integer X/Y point, which defaults to the origin (0, 0).
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

data class CfgPolygonPartial(
    val nX: Int = 0,
    val nY: Int = 0,
)
