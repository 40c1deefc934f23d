/*
 * Holds one device record: zero-filled byte buffers of 128, 64, 16, 128, 64 and 512 bytes, three
 * Int fields defaulting to zero, and nested summary and custom-data records created fresh for each
 * default instance.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

data class NetGetIotDeviceInfoPartial(
    val szDeviceID: ByteArray = ByteArray(128),
    val szDeviceType: ByteArray = ByteArray(64),
    val szDeviceClass: ByteArray = ByteArray(16),
    val szDeviceName: ByteArray = ByteArray(128),
    val nErrorCode: Int = 0,
    val nOnline: Int = 0,
    val szSerialNo: ByteArray = ByteArray(64),
    val szUrl: ByteArray = ByteArray(512),
    val nTargetID: Int = 0,
    val stuDeviceSummary: NetDeviceSummaryPartial = NetDeviceSummaryPartial(),
    val stuCustomData: NetDeviceCustomDataPartial = NetDeviceCustomDataPartial()
)
