/*
 * Pairs a center point, typed as a polygon, with a float ratio.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

data class CfgCalibrateboxInfoPartial(

    val stuCenterPoint: CfgPolygonPartial = CfgPolygonPartial(),
    val fRatio: Float = 0f,
)
