/*
 * Reports a normal-record enable flag taken from the device's record storage points. callApi reads
 * the points via DeviceConfigApi.getRecordStoragePoint and picks the first whose
 * emStoragePointType is 0. It then reports true when that point's nLocalDir is non-zero. A failed
 * call, missing data and no matching point all return the no-argument BaseResponseDTO().
 */
package app.netdevice.api4

import com.company.NetSDK.CFG_STORAGEPOINT_INFO

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetNormalRecordEnableRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetNormalRecordEnableResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object GetNormalRecordEnableApi : BaseNetDeviceHandler<GetNormalRecordEnableRequestParamDTO, GetNormalRecordEnableResponseDataDTO>() {

    override fun usesBatch(): Boolean = true

    override fun getApiName(): String = NetDeviceApiEnum.GET_NORMAL_RECORD_ENABLE.apiName

    override fun callApi(requestParam: GetNormalRecordEnableRequestParamDTO): BaseResponseDTO<GetNormalRecordEnableResponseDataDTO> {
        val recordStoragePoint = DeviceConfigApi.getRecordStoragePoint(requestParam.loginHandleLong)
        if (!recordStoragePoint.success) {
            return BaseResponseDTO()
        }
        val data = recordStoragePoint.data
        if (data == null) {
            return BaseResponseDTO()
        }
        // 取第一个类型为 0 的存储点
        var normalRecord: CFG_STORAGEPOINT_INFO? = null
        // The scan stops at the first match, so later type-0 points are ignored; an empty
        // stStoragePoints array leaves normalRecord null.
        for (storagePoint in data.stStoragePoints) {
            if (storagePoint.emStoragePointType == 0) {
                normalRecord = storagePoint
                break
            }
        }
        // A missing type-0 point is handled like a failed call, returning no data rather than a
        // false flag.
        if (normalRecord == null) {
            return BaseResponseDTO()
        }
        // Example: nLocalDir 1 gives true and 0 gives false; any non-zero value counts as enabled.
        val enable = normalRecord.nLocalDir != 0
        val responseDataDTO = GetNormalRecordEnableResponseDataDTO(enable)
        return BaseResponseDTO(true, responseDataDTO)
    }
}
