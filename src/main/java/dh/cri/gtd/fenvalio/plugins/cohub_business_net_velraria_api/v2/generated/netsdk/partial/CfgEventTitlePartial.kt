/*
 * Holds an event title's text in a 64-byte buffer, with its position, size, and front and back
 * colors.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * Each default builds new instances, so titles built separately share no buffers.
 */
data class CfgEventTitlePartial(
    val szText: ByteArray = ByteArray(64),
    val stuPoint: CfgPolygonPartial = CfgPolygonPartial(),
    val stuSize: CfgSizePartial = CfgSizePartial(),
    val stuFrontColor: CfgRgbaPartial = CfgRgbaPartial(),
    val stuBackColor: CfgRgbaPartial = CfgRgbaPartial()
)
