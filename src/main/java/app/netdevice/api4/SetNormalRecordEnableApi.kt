/*
 * Switches normal recording for the logged-in device through
 * DeviceConfigApi.setRecordStoragePointLocalDir, passing deviceNormalRecordEnable and reporting
 * whether the call succeeded.
 */
package app.netdevice.api4

import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.SetNormalRecordEnableReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object SetNormalRecordEnableApi :
    BaseNetDeviceHandler<
        SetNormalRecordEnableReqParamDTO,
        BaseResponseDataDTO
    >() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.SET_NORMAL_RECORD_ENABLE.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(
        requestParam: SetNormalRecordEnableReqParamDTO,
    )
        : BaseResponseDTO<BaseResponseDataDTO> {

        // The third argument is fixed at 0 for every request, so this handler gives callers no way
        // to choose it.
        val flag = DeviceConfigApi.setRecordStoragePointLocalDir(requestParam.loginHandleLong, requestParam.deviceNormalRecordEnable, 0)
        val responseData = BaseResponseDataDTO()
        // success is the flag returned by the device call, and data is an empty
        // BaseResponseDataDTO even when the call fails.
        return BaseResponseDTO(success = flag, data = responseData)
    }
}
