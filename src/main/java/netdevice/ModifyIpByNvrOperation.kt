/*
 * Adapts the MODIFY_IP_BY_NVR operation to BaseNetDeviceHandler by supplying its API name, a batch
 * flag and callApi. callApi forwards the login handle, target MAC, credentials, DHCP flag and
 * address settings to DeviceConfigApi.modifyIpByNvr and wraps only the success outcome.
 */
package netdevice

import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ip.ModifyIpByNvrReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object ModifyIpByNvrOperation :
    BaseNetDeviceHandler<ModifyIpByNvrReqParamDTO, BaseResponseDataDTO>() {

    /**
     * The name is read from NetDeviceApiEnum, not written here, so it always equals that enum
     * entry's apiName.
     */
    override fun getApiName(): String = NetDeviceApiEnum.MODIFY_IP_BY_NVR.apiName

    override fun usesBatch(): Boolean {
        return true
    }

    /**
     *
     * @param requestParam 请求参数
     * @return 返回结果
     */
    override fun callApi(requestParam: ModifyIpByNvrReqParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        // The last parameter of modifyIpByNvr keeps its default value
        val response = DeviceConfigApi.modifyIpByNvr(
            requestParam.loginHandleLong,
            requestParam.deviceMac,
            requestParam.username,
            requestParam.password,
            requestParam.dhcpEnable,
            requestParam.sourceIp,
            requestParam.destIp,
            requestParam.subnetMask,
            requestParam.gateway
        )
        // Only response.success is carried over. The data part is always a new empty
        // BaseResponseDataDTO, so callers learn success or failure but no details.
        return BaseResponseDTO(response.success, BaseResponseDataDTO())
    }
}
