/*
 * Lists the storage devices of the logged-in device by reading all device info through
 * DeviceConfigApi.getDeviceAllInfo. Each reported entry becomes a Storage with a name and an
 * access group. Entries are walked by nInfoCount rather than by array size, null slots are
 * skipped, and the list is copied into an ArrayList for the response DTO. A failed call or missing
 * data returns a default BaseResponseDTO.
 */
package app.netdevice.api4

import app.bytes.trimBytesToString
import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetStorageManageResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.Storage
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object GetStorageManageApi : BaseNetDeviceHandler<BaseInSessionRequestParamDTO, GetStorageManageResDataDTO>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_STORAGE_MANAGE.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: BaseInSessionRequestParamDTO): BaseResponseDTO<GetStorageManageResDataDTO> {

        val baseResponse = DeviceConfigApi.getDeviceAllInfo(loginHandle = requestParam.loginHandleLong)
        if (!baseResponse.success) return BaseResponseDTO()

        val netData = baseResponse.data ?: return BaseResponseDTO()

        val storageList = mutableListOf<Storage>()

        // Only the first nInfoCount slots are read. A count of 0 yields an empty list while
        // success is still true.
        for (i in 0 until netData.nInfoCount) {
            val info = netData.stuStorageInfo[i]
            if (info != null) {
                val storage = Storage()
                // The group is taken from the first partition only, and only when at least one
                // partition is reported. Otherwise it keeps Storage's default.
                if (info.nPartition > 0) {
                    val partitionInfo = info.stuPartitionInfo[0]
                    // emType 1 maps to "ReadWrite" and 2 to "ReadOnly". Any other value leaves
                    // group at its default.
                    if (partitionInfo.emType == 1) {
                        storage.group = "ReadWrite"
                    }
                    if (partitionInfo.emType == 2) {
                        storage.group = "ReadOnly"
                    }
                }
                storage.name = info.szName.trimBytesToString()
                storageList.add(storage)
            }
        }

        val dto = GetStorageManageResDataDTO(storageList = ArrayList(storageList))

        return BaseResponseDTO(success = true, data = dto)
    }
}
