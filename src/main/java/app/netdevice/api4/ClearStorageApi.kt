/*
 * Formats named storage units on a logged-in device. callApi forwards the login handle, device
 * type, storageNames and nformatQueryMode to DeviceConfigApi.formatStorages and reports the status
 * it returns. The API name comes from NetDeviceApiEnum.CLEAR_STORAGE.
 */
package app.netdevice.api4

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.ClearStorageRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.ClearStorageResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object ClearStorageApi : BaseNetDeviceHandler<ClearStorageRequestParamDTO, ClearStorageResponseDataDTO>() {

    override fun usesBatch(): Boolean {
        return true
    }

    override fun getApiName(): String {
        return NetDeviceApiEnum.CLEAR_STORAGE.apiName
    }

    override fun callApi(requestParam: ClearStorageRequestParamDTO): BaseResponseDTO<ClearStorageResponseDataDTO> {
        val retStatus = DeviceConfigApi.formatStorages(
            requestParam.loginHandleLong,
            requestParam.deviceType,
            requestParam.storageNames,
            requestParam.nformatQueryMode
        )
        val responseDataDTO = ClearStorageResponseDataDTO()
        // retStatus is used directly as the success flag and the response always carries an empty
        // data object, so a failed format still returns a body; no apiCallTime is passed.
        return BaseResponseDTO(retStatus, responseDataDTO)
    }
}
