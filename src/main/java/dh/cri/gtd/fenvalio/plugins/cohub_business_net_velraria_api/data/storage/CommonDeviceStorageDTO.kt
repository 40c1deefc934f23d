/*
 * Holds a disk list that is filled in place, plus apiCallTime, which defaults to zero.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

/**
 * 设备Storage DTO
 */
class CommonDeviceStorageDTO {
    val diskList: ArrayList<CommonDiskDTO> = arrayListOf()

    var apiCallTime: Long = 0
}
