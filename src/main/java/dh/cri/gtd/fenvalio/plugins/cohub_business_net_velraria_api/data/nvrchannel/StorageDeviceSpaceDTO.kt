/*
 * Storage capacity pair holding total and used space as doubles.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel

data class StorageDeviceSpaceDTO(
    val totalSpace: Double,
    val usedSpace: Double
)
