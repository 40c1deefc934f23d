/*
 * Answers whether a device has storage by reading its storage info through
 * NetSdkApiModule.getDeviceStorage and reporting whether any disk is listed.
 */
package net.velraria.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.CheckStorageRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.CheckStorageResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.CommonDeviceStorageDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object CheckStorageApi : BaseNetDeviceApi<CheckStorageRequestParamDTO, CheckStorageResponseDataDTO>() {

    override fun getLogTag(): String {
        return "checkStorage"
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: CheckStorageRequestParamDTO): BaseResponseDTO<CheckStorageResponseDataDTO> {
        // A null storage result ends the request at once with a default BaseResponseDTO, whose
        // field values are not set here.
        val storageDTO: CommonDeviceStorageDTO = NetSdkApiModule.getDeviceStorage(requestParam.loginHandleLong, requestParam.deviceType)
            ?: return BaseResponseDTO()
        val data = CheckStorageResponseDataDTO()
        // True when at least one disk is listed: two disks give true, an empty list gives false;
        // disk size or state is not checked.
        data.checkResult = storageDTO.diskList.isNotEmpty()
        // The SDK call time is copied from the storage result into the response.
        return BaseResponseDTO(true, data, apiCallTime = storageDTO.apiCallTime)
    }

}
