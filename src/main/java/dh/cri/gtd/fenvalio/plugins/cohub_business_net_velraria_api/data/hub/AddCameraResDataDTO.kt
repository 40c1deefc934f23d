/*
 * Result of adding a camera, holding the device MAC, empty by default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.hub

data class AddCameraResDataDTO(
    val deviceMac: String = ""
)
