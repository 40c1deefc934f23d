/*
 * Formats a device's storage through NetSdkApiModule.formatStorage and wraps the outcome for
 * BaseNetDeviceApi, which gets its log tag, batch flag and request handling from the three
 * overrides.
 */
package net.velraria.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.active.AutoFormatPartitionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.active.AutoFormatPartitionResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object AutoFormatPartitionApi : BaseNetDeviceApi<AutoFormatPartitionRequestParamDTO, AutoFormatPartitionResponseDataDTO>() {

    override fun getLogTag(): String {
        return "autoFormatPartition"
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: AutoFormatPartitionRequestParamDTO): BaseResponseDTO<AutoFormatPartitionResponseDataDTO> {
        val formatStorageDTO = NetSdkApiModule.formatStorage(requestParam.loginHandleLong, requestParam.deviceType)
        // A failed format returns a response built only from false, so the SDK call time is not
        // passed back in that case.
        if (!formatStorageDTO.success) {
            return BaseResponseDTO(false)
        }
        val data = AutoFormatPartitionResponseDataDTO()
        // Success is always true at this point, and the data object is sent back with no fields
        // set here.
        return BaseResponseDTO(formatStorageDTO.success, data, apiCallTime = formatStorageDTO.apiCallTime)
    }

}
