/*
 * Holds two zeroed 128-byte buffers and a Boolean paired with a nested value built with its own
 * defaults.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

data class NetInSetDeviceInfoPartial(
    val szDeviceID: ByteArray = ByteArray(128),
    val bUrlInfoEx: Boolean = false,
    val stuUrlInfoEx: NetSetDeviceUrlInfoExPartial = NetSetDeviceUrlInfoExPartial(),
    val szDeviceName: ByteArray = ByteArray(128),
)
