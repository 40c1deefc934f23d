/*
 * Reports how far a storage format on the logged-in device has progressed by calling
 * DeviceConfigApi.getStorageFormatProgress and copying its nPercent into the response. A failed
 * call or missing data returns a default BaseResponseDTO, and only the full path sets success
 * true.
 */
package app.netdevice.api4

import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetStorageFormatProgressReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetStorageFormatProgressResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object GetStorageFormatProgressApi :
    BaseNetDeviceHandler<GetStorageFormatProgressReqParamDTO, GetStorageFormatProgressResDataDTO>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_STORAGE_FORMAT_PROGRESS.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: GetStorageFormatProgressReqParamDTO): BaseResponseDTO<GetStorageFormatProgressResDataDTO> {

        val baseResponse =
            DeviceConfigApi.getStorageFormatProgress(loginHandle = requestParam.loginHandleLong)
        if (!baseResponse.success) return BaseResponseDTO()

        val netData = baseResponse.data ?: return BaseResponseDTO()
        // The percent is passed through unchanged, with no clamping or conversion.
        val data = GetStorageFormatProgressResDataDTO(percent = netData.nPercent)
        return BaseResponseDTO(success = true, data = data)
    }
}
