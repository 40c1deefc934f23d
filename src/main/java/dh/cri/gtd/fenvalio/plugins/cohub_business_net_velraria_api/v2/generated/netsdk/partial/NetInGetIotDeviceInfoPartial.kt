/*
 * Pairs a count, zero by default, with thirty-two separate zeroed 128-byte buffers.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

data class NetInGetIotDeviceInfoPartial(
    val nCount: Int = 0,
    val szDeviceIDs: Array<ByteArray> = Array(32) { ByteArray(128) }
)
