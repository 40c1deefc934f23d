/*
 * Initializes a device's account over IPv6 after looking it up by MAC in SearchDeviceCache. TTLV
 * devices use the same init call as the IPv4 path, with this host's IP. Other devices need their
 * DeviceCache record and are reached at a link-local IPv6 address built from the MAC. Only the
 * success flag is copied into the response.
 */
package app.device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.active.InitRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.CustomErrorCodeEnum
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.NetworkUtil
import app.device.store.SearchDeviceCache
import app.device.store.DeviceCache
import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler

/**
 *
 * 通过ipv6将设备初始化
 *
 * 设置初始化账号和密码
 *
 */
object InitIpv6Api :
    BaseNetDeviceHandler<InitRequestParamDTO, BaseResponseDataDTO>() {

    override fun getApiName() = "initByIpv6"

    override fun callApi(requestParam: InitRequestParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        // 1. 查找设备信息
        val devId = SearchDeviceCache.findDeviceByMac(requestParam.deviceMac)
        if (devId == null) {
            CustomErrorCodeEnum.DEVICE_DOES_NOT_EXIST.errorProcess()
            return BaseResponseDTO()
        }
        val res = if (devId.isTTLV) {
            DeviceConfigApi.instance.initDeviceAccount(
                requestParam.deviceMac,
                requestParam.username,
                requestParam.password,
                getLocalIp(),
                requestParam.timeout
            )
        } else {
            // The DeviceCache record supplies byPwdResetWay; without it the call stops with
            // DEVICE_DOES_NOT_EXIST.
            val dev = DeviceCache.getDeviceByMac(requestParam.deviceMac)
            if (dev == null) {
                CustomErrorCodeEnum.DEVICE_DOES_NOT_EXIST.errorProcess()
                return BaseResponseDTO()
            } else {
                val localIPv6 = getLocalIpv6()
                // 取本机ipv6地址中'%'之后的网卡名
                val interfaceName = localIPv6.indexOf('%').takeIf { it != -1 && it < localIPv6.length - 1 }
                    ?.let { localIPv6.substring(it + 1) } ?: ""
                // The target is the link-local IPv6 derived from the device MAC and that interface
                // name, and the full local IPv6 string goes along as the source.
                DeviceConfigApi.instance.initDeviceAccountByIp(
                    requestParam.deviceMac, requestParam.username, requestParam.password,
                    requestParam.contact,
                    dev.byPwdResetWay,
                    NetworkUtil.instance.macToLinkLocalIpv6(requestParam.deviceMac, interfaceName),
                    localIPv6,
                    requestParam.timeout
                )
            }
        }
        val data = BaseResponseDataDTO()
        return BaseResponseDTO(res.success, data)
    }

    override fun usesBatch(): Boolean {
        //是否需要批量调用
        return true
    }

}
