/*
 * Initializes a device password over an IPv6 link-local address. TTLV devices take the same
 * local-IP account init as InitApi. For other devices, the target address is derived from the MAC
 * and the scope ID of the local IPv6 address. The reset way still comes from the DeviceCache
 * record.
 */
package app.netdevice.api3

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.active.InitRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.CustomErrorCodeEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.NetworkUtil
import device.cache.DeviceCache
import device.cache.SearchDeviceCache

/**
 * 通过本地链路IP(ipv6)初始化设备登录密码
 */
object InitByIpv6Api: BaseNetDeviceApi<InitRequestParamDTO, BaseResponseDataDTO>() {
    override fun getLogTag(): String {
        return "initByIpv6"
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: InitRequestParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        // 找出缓存的设备信息
        val cacheDevice = SearchDeviceCache.findByMac(requestParam.deviceMac)
            ?: run {
                CustomErrorCodeEnum.DEVICE_DOES_NOT_EXIST.errorProcess()
                return BaseResponseDTO()
            }
        val result = if (cacheDevice.isTTLV) {
            NetSdkApiModule.initDeviceAccount(
                requestParam.deviceMac,
                requestParam.username,
                requestParam.password,
                getLocalIp(),
                requestParam.timeout
            )
        } else {
            val deviceInfo = DeviceCache.getDeviceByMac(requestParam.deviceMac)
                ?: run {
                    CustomErrorCodeEnum.DEVICE_DOES_NOT_EXIST.errorProcess()
                    return BaseResponseDTO()
                }

            val localIpv6 = getLocalIpv6()
            // The scope is the text after '%': "fe80::1%eth0" has '%' at index 7 and gives "eth0".
            // When there is no '%', or '%' is the last character, the scope is empty.
            val scopeId = run {
                val index = localIpv6.indexOf('%')
                if (index == -1 || index == localIpv6.length - 1) "" else localIpv6.substring(index + 1)
            }
            // The device address is computed from its MAC rather than taken from the request, so
            // the device only needs to share the link.
            val deviceIp = NetworkUtil.macToIpv6LinkLocal(requestParam.deviceMac, scopeId)
            // The full local IPv6 string, including any scope suffix, is passed as the local
            // address.
            NetSdkApiModule.initDeviceAccountByIp(
                requestParam.deviceMac,
                requestParam.username,
                requestParam.password,
                requestParam.contact,
                deviceInfo.byPwdResetWay.toInt(),
                deviceIp,
                localIpv6,
                requestParam.timeout
            )
        }
        // Unlike InitApi, apiCallTime is not set, so the response keeps that field's default.
        return BaseResponseDTO(result.success, BaseResponseDataDTO())
    }
}
