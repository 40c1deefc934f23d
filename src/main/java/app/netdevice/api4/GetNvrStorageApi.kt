/*
 * Sums disk capacity for a logged-in device. callApi reads storage info for the device type via
 * DeviceConfigApi.getStorageInfoByType. It then totals each disk's size and used space into the
 * response.
 */
package app.netdevice.api4

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.GetNvrStorageRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.GetNvrStorageResponseDataDTO

object GetNvrStorageApi : BaseNetDeviceHandler<GetNvrStorageRequestParamDTO, GetNvrStorageResponseDataDTO>() {

    override fun usesBatch(): Boolean {
        return true
    }

    override fun getApiName(): String {
        return "getNvrStorage"
    }

    override fun callApi(requestParam: GetNvrStorageRequestParamDTO): BaseResponseDTO<GetNvrStorageResponseDataDTO> {
        val commonDeviceStorageDTO = DeviceConfigApi.getStorageInfoByType(
            requestParam.loginHandleLong,
            requestParam.deviceType
        )
        // A null storage read returns the no-argument BaseResponseDTO(), so no zero totals are
        // reported for it.
        if (commonDeviceStorageDTO == null) {
            return BaseResponseDTO()
        }
        val responseDataDTO = GetNvrStorageResponseDataDTO()
        var totalSpace = 0.0
        // An empty diskList leaves both totals at 0.0 but still returns success.
        for (disk in commonDeviceStorageDTO.diskList) {
            totalSpace += disk.totalSpace
        }
        responseDataDTO.totalSpace = totalSpace
        var useSpace = 0.0
        // Used space per disk is totalSpace minus freeSpace. Example: disks of 500 with 200 free
        // and 1000 with 100 free give totalSpace 1500 and useSpace 300 + 900 = 1200, in whatever
        // unit the disk entries carry.
        for (disk in commonDeviceStorageDTO.diskList) {
            useSpace += disk.totalSpace - disk.freeSpace
        }
        responseDataDTO.useSpace = useSpace
        // Unlike CheckStorageApi, which reads the same storage info, this response forwards no
        // apiCallTime.
        return BaseResponseDTO(true, responseDataDTO)
    }
}
