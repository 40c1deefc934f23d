/*
 * Holds a count beside 1024 preallocated 128-byte buffers, all zeroed by default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

data class NetInRemoveDevicePartial(
    val nCount: Int = 0,
    val szDeviceIDs: Array<ByteArray> = Array(1024) { ByteArray(128) },
)
