/*
 * Changes a device's network settings through an already logged-in session and reports only
 * whether it worked. callApi passes the login handle, DHCP flag, ip, destIp, subnet mask and
 * gateway to DeviceConfigApi.setNetworkInterfaceConfig. Unlike the NVR variant, no MAC or
 * credentials are sent, because the session handle identifies the device.
 */
package netdevice

import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ip.ModifyIpWithinSessionReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ip.ModifyIpWithinSessionResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 会话内修改Ip
 */
object ModifyIpWithinSessionOperation :
    BaseNetDeviceHandler<ModifyIpWithinSessionReqParamDTO, ModifyIpWithinSessionResDataDTO>() {

    /**
     * Taken from NetDeviceApiEnum, so it stays equal to that enum entry's apiName.
     */
    override fun getApiName(): String = NetDeviceApiEnum.MODIFY_IP_WITHIN_SESSION.apiName

    /**
     * Always true; this handler has no case where it returns false.
     */
    override fun usesBatch(): Boolean {
        return true
    }

    /**
     *
     * @param requestParam 请求参数
     * @return 返回结果
     */
    override fun callApi(requestParam: ModifyIpWithinSessionReqParamDTO): BaseResponseDTO<ModifyIpWithinSessionResDataDTO> {
        val result: Boolean = DeviceConfigApi.setNetworkInterfaceConfig(
            requestParam.loginHandleLong,
            requestParam.dhcpEnable,
            requestParam.ip,
            requestParam.destIp,
            requestParam.subnetMask,
            requestParam.gateway
        )
        // The Boolean becomes the success flag. The data object is always a fresh empty
        // ModifyIpWithinSessionResDataDTO, so no device values are returned.
        return BaseResponseDTO(result, ModifyIpWithinSessionResDataDTO())
    }
}
