/*
 * Reads the current storage format progress of a logged-in device from
 * NetSdkApiModule.getStorageFormatProgress and returns its nPercent unchanged in the response
 * data.
 */
package net.velraria.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetStorageFormatProgressReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetStorageFormatProgressResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object GetStorageFormatProgressApi :
    BaseNetDeviceApi<GetStorageFormatProgressReqParamDTO, GetStorageFormatProgressResDataDTO>() {
    override fun getLogTag(): String = NetDeviceApiEnum.GET_STORAGE_FORMAT_PROGRESS.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: GetStorageFormatProgressReqParamDTO): BaseResponseDTO<GetStorageFormatProgressResDataDTO> {
        val result =
            NetSdkApiModule.getStorageFormatProgress(requestParam.loginHandleLong)
        // A failed call or null data returns a default-constructed BaseResponseDTO, so callers get
        // no progress value instead of zero.
        if (!result.success) {
            return BaseResponseDTO()
        }
        val info = result.data ?: return BaseResponseDTO()
        // nPercent is passed through with no range check or scaling.
        return BaseResponseDTO(
            success = true,
            data = GetStorageFormatProgressResDataDTO(info.nPercent),
        )
    }
}
