/*
 * Holds port and protocol integers alongside fixed-size byte buffers for address, credentials,
 * preset type and name; data-class equality compares these arrays by reference, not by content.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

data class NetDeviceSummaryPartial(
    val nPort: Int = 0,
    val szAddress: ByteArray = ByteArray(128),
    val szUserName: ByteArray = ByteArray(128),
    val szPassword: ByteArray = ByteArray(128),
    val emProtocolType: Int = 0,
    val szPresetDeviceType: ByteArray = ByteArray(32),
    val szDeviceName: ByteArray = ByteArray(128)
)
