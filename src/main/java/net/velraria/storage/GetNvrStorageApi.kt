/*
 * Totals the capacity and the used space of every disk that NetSdkApiModule.getDeviceStorage
 * reports for the login handle and device type, and returns both sums in one response.
 */
package net.velraria.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.GetNvrStorageRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.GetNvrStorageResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object GetNvrStorageApi :
    BaseNetDeviceApi<GetNvrStorageRequestParamDTO, GetNvrStorageResponseDataDTO>() {
    override fun getLogTag(): String = "getNvrStorage"

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: GetNvrStorageRequestParamDTO): BaseResponseDTO<GetNvrStorageResponseDataDTO> {
        val result = NetSdkApiModule.getDeviceStorage(
            requestParam.loginHandleLong, requestParam.deviceType
        )
        // Unlike the other lookups here, this module call returns a nullable result rather than a
        // success flag; null yields a default-constructed BaseResponseDTO.
        result ?: return BaseResponseDTO()

        val data = GetNvrStorageResponseDataDTO()
        var totalSpace = 0.0
        for (disk in result.diskList) {
            totalSpace += disk.totalSpace
        }
        data.totalSpace = totalSpace

        // Used space per disk is totalSpace minus freeSpace. Disks of 500 with 200 free and 1000
        // with 100 free give useSpace 1200 against totalSpace 1500; an empty diskList leaves both
        // sums at 0.0.
        var useSpace = 0.0
        for (disk in result.diskList) {
            useSpace += disk.totalSpace - disk.freeSpace
        }
        data.useSpace = useSpace

        return BaseResponseDTO(success = true, data = data)
    }
}
