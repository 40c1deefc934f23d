/*
 * Switches LLDP on or off on a logged-in device and reports back the enable state that
 * DeviceConfigApi.setLldpEnabled returns in its response data.
 */
package app.netdevice

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.SetLLDPEnableRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.SetLLDPEnableResponseDataDTO
import app.netsdk.DeviceConfigApi

/**
 * 设置LLDP启用状态
 */
object SetLldpEnableHandler : BaseNetDeviceHandler<SetLLDPEnableRequestParamDTO, SetLLDPEnableResponseDataDTO>() {

    /**
     * A literal string, not taken from NetDeviceApiEnum as in the sibling handlers.
     */
    override fun getApiName(): String = "setLLDPEnable"

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: SetLLDPEnableRequestParamDTO): BaseResponseDTO<SetLLDPEnableResponseDataDTO> {

        val lldpResponse = DeviceConfigApi.setLldpEnabled(
            requestParam.loginHandleLong, requestParam.enable
        )
        val lldpInfo = lldpResponse.data
        // Missing data yields a failure response with no data, even if the call itself reported
        // success.
        if (lldpInfo == null) {
            return BaseResponseDTO(false)
        }

        return BaseResponseDTO(
            lldpResponse.success,
            SetLLDPEnableResponseDataDTO().apply { enable = lldpInfo.bEnable }
        )
    }

}
