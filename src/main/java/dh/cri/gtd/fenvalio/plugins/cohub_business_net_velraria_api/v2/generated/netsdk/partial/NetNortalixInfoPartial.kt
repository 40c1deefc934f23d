/*
 * Holds an enable flag, false by default, and a zeroed 128-byte buffer.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

data class NetNortalixInfoPartial(
    val bEnable: Boolean = false,
    val szDeviceID: ByteArray = ByteArray(128),
)
