/*
 * Changes a device's IP settings, reaching non-TTLV devices through an IPv6 link-local address
 * derived from the MAC. TTLV devices use the same call as ModifyIpApi. Other devices need a
 * DeviceCache record, and the call also gets the local IPv6 address and the derived device
 * address. All calls run under this object's own LOCK.
 */
package app.netdevice.api3

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.active.ModifyIpRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.CustomErrorCodeEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.NetworkUtil
import device.cache.DeviceCache
import device.cache.SearchDeviceCache

/**
 * 通过链路本地地址ipv6修改设备IP
 */
object ModifyIpByIpv6Api: BaseNetDeviceApi<ModifyIpRequestParamDTO, BaseResponseDataDTO>() {
    /**
     * This lock is separate from ModifyIpApi's, so an IPv4 change and an IPv6 change can run at
     * the same time; only calls within this object are serialized.
     */
    private val LOCK = Any();

    override fun getLogTag(): String {
        return "modifyIpByIpv6"
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: ModifyIpRequestParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        // 找出缓存的设备信息
        val cacheDevice = SearchDeviceCache.findByMac(requestParam.deviceMac)
            ?: run {
                CustomErrorCodeEnum.DEVICE_DOES_NOT_EXIST.errorProcess()
                return BaseResponseDTO()
            }

        // The cache lookup runs before the lock, so a missing device never blocks.
        return synchronized(LOCK) {
            val result = if (cacheDevice.isTTLV) {
                NetSdkApiModule.modifyDeviceIpByTtlv(
                    requestParam.deviceMac,
                    requestParam.dhcpEnable,
                    requestParam.destIp,
                    requestParam.subnetMask,
                    requestParam.gateway,
                    requestParam.username,
                    requestParam.password,
                    requestParam.timeout,
                    getLocalIp()
                )
            } else {
                val deviceInfo = DeviceCache.getDeviceByMac(requestParam.deviceMac)
                    ?: run {
                        CustomErrorCodeEnum.DEVICE_DOES_NOT_EXIST.errorProcess()
                        // This is a non-local return out of synchronized; the monitor is released
                        // on the way out.
                        return BaseResponseDTO()
                    }

                val localIpv6 = getLocalIpv6()
                // "fe80::1%eth0" gives scope "eth0". With no '%', or a trailing '%', the scope is
                // empty and the address is built without one.
                val scopeId = run {
                    val index = localIpv6.indexOf('%')
                    if (index == -1 || index == localIpv6.length - 1) "" else localIpv6.substring(index + 1)
                }
                val deviceIp = NetworkUtil.macToIpv6LinkLocal(requestParam.deviceMac, scopeId)
                // Unlike modifyDeviceIp, this call takes the target address explicitly, alongside
                // the cached record and the local IPv6 string with its scope suffix.
                NetSdkApiModule.modifyDeviceByIp(
                    requestParam.dhcpEnable,
                    requestParam.destIp,
                    requestParam.subnetMask,
                    requestParam.gateway,
                    requestParam.username,
                    requestParam.password,
                    deviceInfo,
                    requestParam.timeout,
                    localIpv6,
                    deviceIp
                )
            }
            // apiCallTime is not copied, so it keeps the response's default.
            BaseResponseDTO(result.success, BaseResponseDataDTO())
        }
    }
}
