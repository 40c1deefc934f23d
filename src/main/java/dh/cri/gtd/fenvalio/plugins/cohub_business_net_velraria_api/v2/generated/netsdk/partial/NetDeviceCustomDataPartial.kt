/*
 * Groups a nested VTS record, a 48-byte platform address buffer and an integer id.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

data class NetDeviceCustomDataPartial(
    val stuVTS: NetVtsDeviceCustomDataPartial = NetVtsDeviceCustomDataPartial(),
    val szPlatformIP: ByteArray = ByteArray(48),
    val nNortalixId: Int = 0
)
