/*
 * Changes a device's IP settings: the DHCP flag, address, mask and gateway. The device is looked
 * up by MAC as in InitApi. TTLV devices are addressed by MAC through modifyDeviceIpByTtlv. Other
 * devices need a DeviceCache record, which is passed whole to modifyDeviceIp. Every SDK call runs
 * under LOCK.
 */
package app.netdevice.api3

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.active.ModifyIpRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.CustomErrorCodeEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import device.cache.DeviceCache
import device.cache.SearchDeviceCache

/**
 * @Description: 修改设备IP
 */
object ModifyIpApi: BaseNetDeviceApi<ModifyIpRequestParamDTO, BaseResponseDataDTO>() {

    /**
     * Because the object is a singleton, this monitor lets only one IP change through ModifyIpApi
     * run at a time, even though isBatch is true.
     */
    private val LOCK = Any()

    override fun getLogTag(): String {
        return "modifyIp"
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
        // The lookup runs before the lock, so an unknown device fails without waiting for another
        // change to finish.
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
                        // This return leaves handleRequest from inside the lambda; synchronized is
                        // inline and releases the monitor in a finally block.
                        return BaseResponseDTO()
                    }
                NetSdkApiModule.modifyDeviceIp(
                    requestParam.dhcpEnable,
                    requestParam.destIp,
                    requestParam.subnetMask,
                    requestParam.gateway,
                    requestParam.username,
                    requestParam.password,
                    deviceInfo,
                    requestParam.timeout,
                    getLocalIp()
                )
            }

            // As the block's last expression, this becomes the value that synchronized returns.
            BaseResponseDTO(result.success, BaseResponseDataDTO(), apiCallTime = result.apiCallTime)
        }
    }
}
