/*
 * Changes a device's IP settings like the IPv4 modify API, but reaches non-TTLV devices over IPv6.
 * The device is looked up by MAC in SearchDeviceCache. TTLV devices still go through
 * modifyDeviceIp with this host's IP. Others need their DeviceCache record and are addressed at a
 * link-local IPv6 built from the MAC. All device calls run under this object's lock, and only the
 * success flag is copied into the response.
 */
package app.device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.active.ModifyIpRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.CustomErrorCodeEnum
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.NetworkUtil
import app.device.store.SearchDeviceCache
import app.device.store.DeviceCache
import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler

/**
 * 设备ip修改
 */
object ModifyIpByIpv6Api :
    BaseNetDeviceHandler<ModifyIpRequestParamDTO, BaseResponseDataDTO>() {

    override fun getApiName() = "modifyIpByIpv6"

    override fun callApi(requestParam: ModifyIpRequestParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        //1.查找设备信息
        val devId = SearchDeviceCache.findDeviceByMac(requestParam.deviceMac)
        if (devId == null) {
            CustomErrorCodeEnum.DEVICE_DOES_NOT_EXIST.errorProcess()
            return BaseResponseDTO()
        }

        // Only one modify call of this API runs at a time; the early return on a missing
        // DeviceCache record leaves callApi and releases the lock.
        val res = synchronized(LOCK){
            if (devId.isTTLV) {
                DeviceConfigApi.instance.modifyDeviceIp(
                    requestParam.deviceMac,
                    requestParam.dhcpEnable,
                    requestParam.destIp,
                    requestParam.subnetMask,
                    requestParam.gateway,
                    requestParam.username,
                    requestParam.password,
                    requestParam.timeout,
                    getLocalIp(),
                )
            } else {
                val dev = DeviceCache.getDeviceByMac(requestParam.deviceMac)
                if (dev == null) {
                    CustomErrorCodeEnum.DEVICE_DOES_NOT_EXIST.errorProcess()
                    return BaseResponseDTO()
                } else {
                    val localIPv6 = getLocalIpv6()
                    // 取本机ipv6地址中'%'之后的网卡名
                    val interfaceName = localIPv6.indexOf('%')
                        .takeIf { it != -1 && it < localIPv6.length - 1 }
                        ?.let { localIPv6.substring(it + 1) } ?: ""
                    // The local IPv6 string is the source and the MAC-derived link-local address
                    // is the target, both passed after the device record and timeout.
                    DeviceConfigApi.instance.modifyDeviceByIp(
                        requestParam.dhcpEnable,
                        requestParam.destIp,
                        requestParam.subnetMask,
                        requestParam.gateway,
                        requestParam.username,
                        requestParam.password,
                        dev,
                        requestParam.timeout,
                        localIPv6,
                        NetworkUtil.instance.macToLinkLocalIpv6(requestParam.deviceMac, interfaceName)
                    )
                }
            }
        }
        val data = BaseResponseDataDTO()
        return BaseResponseDTO(res.success, data)
    }

    override fun usesBatch(): Boolean = true

    /**
     * Separate from ModifyIpApi's lock, so IPv4 and IPv6 modifications are not serialized against
     * each other.
     */
    private val LOCK = Any()

}
