/*
 * Holds three integer settings, each zero by default, as an immutable value.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

data class CfgMailDetailPartial(
    val emAttachType: Int = 0,
    val nMaxSize: Int = 0,
    val nMaxTimeLength: Int = 0,
)
