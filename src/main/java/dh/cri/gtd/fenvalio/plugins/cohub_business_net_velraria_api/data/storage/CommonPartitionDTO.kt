/*
 * Holds a partition's name, file system and error flag, each defaulted.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

/**
 * 分区 DTO
 */
class CommonPartitionDTO {
    var partitionName: String = ""

    var fileSystem: String = ""

    var hasError: Boolean = false
}
