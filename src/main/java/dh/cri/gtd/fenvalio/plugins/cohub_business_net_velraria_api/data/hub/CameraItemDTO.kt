/*
 * Holds one immutable camera entry: a channel number, device details, an enable flag and a name.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.hub

data class CameraItemDTO(
    val channel: Int = 0,
    val deviceInfo: CameraDeviceInfoDTO = CameraDeviceInfoDTO(),
    val enable: Boolean = false,
    val name: String = "",
)
