/*
 * Formats the named storage disks of a logged-in device through
 * NetSdkApiModule.formatStorageDisks, passing the format query mode from the request, and reports
 * only whether that call succeeded.
 */
package net.velraria.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.ClearStorageRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.ClearStorageResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object ClearStorageApi : BaseNetDeviceApi<ClearStorageRequestParamDTO, ClearStorageResponseDataDTO>() {

    override fun getLogTag(): String {
        return NetDeviceApiEnum.CLEAR_STORAGE.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: ClearStorageRequestParamDTO): BaseResponseDTO<ClearStorageResponseDataDTO> {
        // The storage names and query mode are passed through unchanged, so which disks are
        // formatted depends entirely on requestParam.storageNames.
        val clearResult = NetSdkApiModule.formatStorageDisks(requestParam.loginHandleLong, requestParam.deviceType, requestParam.storageNames, requestParam.nformatQueryMode)
        val data = ClearStorageResponseDataDTO()
        // clearResult becomes the success flag directly; the data stays empty and no call time is
        // passed, unlike AutoFormatPartitionApi and CheckStorageApi.
        return BaseResponseDTO(clearResult, data)
    }

}
