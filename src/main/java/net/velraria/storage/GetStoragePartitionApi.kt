/*
 * Maps each disk reported by NetSdkApiModule.getDeviceStorage into a ResponseStorageDTO and keeps
 * the disk order. Each entry carries the disk's name, running state, total space, free space and
 * an error flag.
 */
package net.velraria.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetStoragePartitionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetStoragePartitionResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.ResponseStorageDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object GetStoragePartitionApi :
    BaseNetDeviceApi<GetStoragePartitionRequestParamDTO, GetStoragePartitionResponseDataDTO>() {
    override fun getLogTag(): String = NetDeviceApiEnum.GET_STORAGE_PARTITION.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: GetStoragePartitionRequestParamDTO): BaseResponseDTO<GetStoragePartitionResponseDataDTO> {
        val result = NetSdkApiModule.getDeviceStorage(
            requestParam.loginHandleLong, requestParam.deviceType
        )
        // A null result from the module yields a default-constructed BaseResponseDTO; an empty
        // diskList still succeeds, with an empty storage list.
        result ?: return BaseResponseDTO()

        val storageList = result.diskList.map {
            val dto = ResponseStorageDTO()
            dto.storageName = it.name
            dto.running = it.running
            // isError is true when any partition has hasError set, so partitions [false, true]
            // give true. A disk with no partitions gives false, because all on an empty list is
            // true.
            dto.isError = !it.partitionList.all { e ->
                !e.hasError
            }
            dto.totalSpace = it.totalSpace
            dto.freeSpace = it.freeSpace
            dto
        }

        val data = GetStoragePartitionResponseDataDTO(storageList)
        return BaseResponseDTO(success = true, data = data)
    }
}
