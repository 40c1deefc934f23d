/*
 * Reports whether one storage point on a logged-in device has a nonzero local directory flag, and
 * returns that as a boolean in a successful BaseResponseDTO. handleRequest fetches the record
 * storage points through NetSdkApiModule using the request's login handle. It then picks the first
 * entry whose emStoragePointType is 0 and reads that entry's nLocalDir.
 */
package net.velraria.storage

import com.company.NetSDK.CFG_STORAGEPOINT_INFO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetNormalRecordEnableRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetNormalRecordEnableResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object GetNormalRecordEnableApi :
    BaseNetDeviceApi<GetNormalRecordEnableRequestParamDTO, GetNormalRecordEnableResponseDataDTO>() {
    override fun getLogTag(): String = NetDeviceApiEnum.GET_NORMAL_RECORD_ENABLE.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: GetNormalRecordEnableRequestParamDTO): BaseResponseDTO<GetNormalRecordEnableResponseDataDTO> {
        val result =
            NetSdkApiModule.getRecordStoragePoint(requestParam.loginHandleLong)
        // A failed lookup, null data or no matching storage point each end in a
        // default-constructed BaseResponseDTO, not one built with success = true.
        if (!result.success) {
            return BaseResponseDTO()
        }
        val recordStoragePoint = result.data ?: return BaseResponseDTO()
        var targetPoint: CFG_STORAGEPOINT_INFO? = null
        // Only the first point with type 0 counts; any later point of that type is ignored.
        for (point in recordStoragePoint.stStoragePoints) {
            if (point.emStoragePointType == 0) {
                targetPoint = point
                break
            }
        }

        targetPoint ?: return BaseResponseDTO()
        // Any nonzero value counts as enabled, so 0 gives false while 1 or 2 both give true.
        val enable = targetPoint.nLocalDir != 0
        val data = GetNormalRecordEnableResponseDataDTO(enable)
        return BaseResponseDTO(success = true, data = data)
    }
}
