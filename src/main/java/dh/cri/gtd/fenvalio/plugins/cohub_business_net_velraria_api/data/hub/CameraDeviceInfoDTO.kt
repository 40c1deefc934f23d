/*
 * Connection and login details for one camera device; only mac and sn may be null, and
 * protocolType defaults to Private.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.hub

data class CameraDeviceInfoDTO(
    val address: String = "",
    var enable: Boolean = false,
    val name: String = "",
    val mac: String?=null,
    val password: String = "",
    val port: Int = 0,
    val protocolType: String = "Private",
    val sn: String?=null,
    val userName: String = ""
)
