/*
 * Holds a type code and horizontal and vertical staff count bounds.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

data class CfgCapCelibrateAreaPartial(

    val emType: Int = 0,
    val byMaxHorizontalStaffNum: Byte = 0,
    val byMinHorizontalStaffNum: Byte = 0,
    val byMaxVerticalStaffNum: Byte = 0,
    val byMinVerticalStaffNum: Byte = 0,
)
