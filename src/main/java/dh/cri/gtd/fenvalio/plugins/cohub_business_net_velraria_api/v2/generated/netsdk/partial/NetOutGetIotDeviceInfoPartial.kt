/*
 * Holds two Int counts, both 0 by default, around an array that starts empty rather than
 * preallocated.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

data class NetOutGetIotDeviceInfoPartial(
    val nMaxCount: Int = 0,
    val pstuDeviceInfo: Array<NetGetIotDeviceInfoPartial> = emptyArray(),
    val nRetCount: Int = 0,
)
