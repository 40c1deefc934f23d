/*
 * Answers whether a logged-in device reports any disks. callApi reads storage info for the
 * request's device type through DeviceConfigApi.getStorageInfoByType. It sets checkResult from
 * whether the returned disk list is non-empty.
 */
package app.netdevice.api4

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.CheckStorageRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.CheckStorageResponseDataDTO

/**
 * 检查存储 API
 */
object CheckStorageApi : BaseNetDeviceHandler<CheckStorageRequestParamDTO, CheckStorageResponseDataDTO>() {

    override fun usesBatch(): Boolean {
        return true
    }

    override fun getApiName(): String {
        return "checkStorage"
    }

    override fun callApi(requestParam: CheckStorageRequestParamDTO): BaseResponseDTO<CheckStorageResponseDataDTO> {
        val commonDeviceStorageDTO = DeviceConfigApi.getStorageInfoByType(
            requestParam.loginHandleLong,
            requestParam.deviceType
        )
        // A null storage result gives the no-argument BaseResponseDTO(), so a failed read is not
        // turned into a success response carrying checkResult false.
        if (commonDeviceStorageDTO == null) {
            return BaseResponseDTO()
        }
        val responseDataDTO = CheckStorageResponseDataDTO()
        // Example: two disks give true; an empty diskList gives false even though the storage read
        // itself succeeded.
        responseDataDTO.checkResult = commonDeviceStorageDTO.diskList.isNotEmpty()
        return BaseResponseDTO(true, responseDataDTO, apiCallTime = commonDeviceStorageDTO.apiCallTime)
    }
}
