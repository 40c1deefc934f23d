/*
 * Describes one disk: name, running flag, total and free space as Doubles, plus partitions.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

/**
 * 磁盘 DTO
 */
class CommonDiskDTO {
    var name: String = ""

    var running: Boolean = false

    var totalSpace: Double = 0.0

    var freeSpace: Double = 0.0

    val partitionList: ArrayList<CommonPartitionDTO> = arrayListOf()
}
