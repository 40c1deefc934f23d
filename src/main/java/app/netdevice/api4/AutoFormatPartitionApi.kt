/*
 * Runs the device's storage format call as a handler. callApi passes the login handle and device
 * type to DeviceConfigApi.formatStorage. When that call succeeds, it returns an empty
 * AutoFormatPartitionResponseDataDTO, since the device sends back no result fields.
 */
package app.netdevice.api4

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.active.AutoFormatPartitionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.active.AutoFormatPartitionResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO

/**
 * 自动格式化分区
 */
object AutoFormatPartitionApi : BaseNetDeviceHandler<AutoFormatPartitionRequestParamDTO, AutoFormatPartitionResponseDataDTO>() {

    override fun usesBatch(): Boolean {
        return true
    }

    override fun getApiName(): String {
        return "autoFormatPartition"
    }

    override fun callApi(requestParam: AutoFormatPartitionRequestParamDTO): BaseResponseDTO<AutoFormatPartitionResponseDataDTO> {
        val baseResponseDTO = DeviceConfigApi.formatStorage(
                requestParam.loginHandleLong,
                requestParam.deviceType
        )
        // A failed format returns BaseResponseDTO(false) with no data and no call time; only the
        // success path forwards apiCallTime from the SDK result.
        if (!baseResponseDTO.success) {
            return BaseResponseDTO(false)
        }
        val responseDataDTO = AutoFormatPartitionResponseDataDTO()
        return BaseResponseDTO(true, responseDataDTO, apiCallTime = baseResponseDTO.apiCallTime)
    }
}
