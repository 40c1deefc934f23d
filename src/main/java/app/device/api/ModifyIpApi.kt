/*
 * Changes a device's IP settings (DHCP flag, address, mask, gateway) after finding it by MAC in
 * SearchDeviceCache. TTLV devices get modifyDeviceIp with the MAC. Others are looked up in
 * DeviceCache, and the whole record is handed to modifyDeviceNetInfo. Both calls run under a lock
 * held by this object and return a result whose success and call time fill the response.
 */
package app.device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.active.ModifyIpRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.CustomErrorCodeEnum
import app.device.store.SearchDeviceCache
import app.device.store.DeviceCache
import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler

/**
 * 设备ip修改
 */
object ModifyIpApi :
    BaseNetDeviceHandler<ModifyIpRequestParamDTO, BaseResponseDataDTO>() {

    override fun getApiName() = "modifyIp"

    override fun callApi(requestParam: ModifyIpRequestParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        //1.查找设备信息
        val devId = SearchDeviceCache.findDeviceByMac(requestParam.deviceMac)
        if (devId == null) {
            CustomErrorCodeEnum.DEVICE_DOES_NOT_EXIST.errorProcess()
            return BaseResponseDTO()
        }

        // Only one modify call of this API runs at a time; synchronized releases the lock even
        // when the block is left early.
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
                    // This return leaves callApi itself, not just the lock block, since
                    // synchronized is inline.
                    return BaseResponseDTO()
                }
                DeviceConfigApi.instance.modifyDeviceNetInfo(
                    requestParam.dhcpEnable,
                    requestParam.destIp,
                    requestParam.subnetMask,
                    requestParam.gateway,
                    requestParam.username,
                    requestParam.password,
                    dev,
                    requestParam.timeout,
                    getLocalIp()
                )
            }
        }
        val data = BaseResponseDataDTO()
        return BaseResponseDTO(res.success, data, apiCallTime = res.apiCallTime)
    }

    override fun usesBatch(): Boolean = true

    /**
     * The lock belongs to this object alone, so it does not order calls against ModifyIpByIpv6Api.
     */
    private val LOCK = Any()

}
