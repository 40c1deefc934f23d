/*
 * Holds five integers, all zero by default, with data-class copy and equality.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

data class CfgPtzLinkExPartial(
    val emType: Int = 0,
    val nParam1: Int = 0,
    val nParam2: Int = 0,
    val nParam3: Int = 0,
    val nChannelID: Int = 0,
)
