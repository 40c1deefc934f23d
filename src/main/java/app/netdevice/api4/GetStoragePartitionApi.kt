/*
 * Summarises each disk of the requested device type by asking DeviceConfigApi.getStorageInfoByType
 * for the logged-in device's storage and mapping every disk to a ResponseStorageDTO. Name, running
 * state, total space and free space are copied as they are, while the error flag is derived from
 * the disk's partitions. A null storage result returns a default BaseResponseDTO.
 */
package app.netdevice.api4

import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetStoragePartitionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetStoragePartitionResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.ResponseStorageDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object GetStoragePartitionApi :
    BaseNetDeviceHandler<GetStoragePartitionRequestParamDTO, GetStoragePartitionResponseDataDTO>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_STORAGE_PARTITION.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(
        requestParam: GetStoragePartitionRequestParamDTO,
    ): BaseResponseDTO<
        GetStoragePartitionResponseDataDTO
        > {
        val deviceStorage =
            DeviceConfigApi.getStorageInfoByType(
                requestParam.loginHandleLong,
                requestParam.deviceType,
            )
        if (deviceStorage == null) return BaseResponseDTO()

        val data =
            deviceStorage.diskList.map {
                ResponseStorageDTO().apply {
                    storageName = it.name
                    running = it.running
                    // isError is true when at least one partition has hasError set. For a disk
                    // with no partitions, all() is true, so isError is false.
                    isError = !it.partitionList.all { partition -> !partition.hasError }
                    totalSpace = it.totalSpace
                    freeSpace = it.freeSpace
                }
            }
        val dto = GetStoragePartitionResponseDataDTO(storages = data)
        return BaseResponseDTO(success = true, data = dto)
    }
}
