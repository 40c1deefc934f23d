/*
 * Lists the storage devices of a logged-in device as Storage entries, each with a name and a
 * read/write group. handleRequest fetches the full device info through
 * NetSdkApiModule.getDeviceAllInfo. It walks the first nInfoCount entries of stuStorageInfo and
 * converts each non-null entry's szName bytes through ByteStrings.fromBytes.
 */
package net.velraria.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetStorageManageResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.Storage
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import util.ByteStrings

object GetStorageManageApi :
    BaseNetDeviceApi<BaseInSessionRequestParamDTO, GetStorageManageResDataDTO>() {
    override fun getLogTag(): String = NetDeviceApiEnum.GET_STORAGE_MANAGE.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: BaseInSessionRequestParamDTO): BaseResponseDTO<GetStorageManageResDataDTO> {
        val result = NetSdkApiModule.getDeviceAllInfo(requestParam.loginHandleLong)
        if (!result.success) {
            return BaseResponseDTO()
        }
        val info = result.data ?: return BaseResponseDTO()
        val storages: ArrayList<Storage> = ArrayList()
        // nInfoCount must not exceed the size of stuStorageInfo, or the index throws; a count of 0
        // gives an empty list with success = true.
        for (index in 0 until info.nInfoCount) {
            // Null slots are skipped, so the returned list can be shorter than nInfoCount while
            // still keeping device order.
            info.stuStorageInfo[index] ?: continue
            val storageInfo = info.stuStorageInfo[index]
            val storage = Storage()
            // group is set only when there is at least one partition, and only from the first
            // partition's emType. Any other emType value leaves group unset.
            if (storageInfo.nPartition > 0) {
                // emType 1 maps to "ReadWrite" and 2 maps to "ReadOnly"; since the two checks test
                // different values, at most one of them sets group.
                val partitionInfo = storageInfo.stuPartitionInfo[0]
                if (partitionInfo.emType == 1) {
                    storage.group = "ReadWrite"
                }
                if (partitionInfo.emType == 2) {
                    storage.group = "ReadOnly"
                }
            }
            storage.name = ByteStrings.fromBytes(storageInfo.szName)
            storages.add(storage)
        }
        return BaseResponseDTO(
            success = true,
            data = GetStorageManageResDataDTO(storages),
        )
    }
}
