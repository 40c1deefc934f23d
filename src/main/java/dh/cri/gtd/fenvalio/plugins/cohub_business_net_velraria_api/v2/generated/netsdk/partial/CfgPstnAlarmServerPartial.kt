/*
 * Holds a flag, a count and an 8-byte zeroed array; equality compares that array by reference.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

data class CfgPstnAlarmServerPartial(
    val bNeedReport: Boolean = false,
    val nServerCount: Int = 0,
    val byDestination: ByteArray = ByteArray(8),
)
