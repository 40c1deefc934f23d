/*
 * Initializes a device's account password, choosing the transport from the device's search-cache
 * entry. The MAC must first be found in SearchDeviceCache. TTLV devices go over HTTP when their
 * type is "IMT" and otherwise through the local-IP account init. Other devices also need a
 * DeviceCache record, whose byPwdResetWay selects the reset way for the IP-based call. Only the
 * SDK result's success flag and call time reach the response.
 */
package app.netdevice.api3

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.active.InitRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.CustomErrorCodeEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.CHBLogUtil2
import device.cache.DeviceCache
import device.cache.SearchDeviceCache

/**
 * 初始化设备密码
 */
object InitApi: BaseNetDeviceApi<InitRequestParamDTO, BaseResponseDataDTO>() {
    override fun getLogTag(): String {
        return "init"
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: InitRequestParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        // 找出缓存的设备信息
        val cacheDevice = SearchDeviceCache.findByMac(requestParam.deviceMac)
            ?: run {
                // An unknown MAC records the device-missing error and returns a
                // default-constructed response without any SDK call.
                CustomErrorCodeEnum.DEVICE_DOES_NOT_EXIST.errorProcess()
                return BaseResponseDTO()
            }
        CHBLogUtil2.log("ApiInitImpl", "deviceType: ${cacheDevice.deviceType}, isTTLV: ${cacheDevice.isTTLV}")
        val result = if (cacheDevice.isTTLV) {
            // Only IMT devices are addressed by the cached device IP; the other TTLV path passes
            // the local IP instead.
            if (cacheDevice.deviceType == "IMT") {
                CHBLogUtil2.log("ApiInitImpl", "initIMT ")
                NetSdkApiModule.initDeviceAccountHttp(
                    requestParam.deviceMac,
                    requestParam.username,
                    requestParam.password,
                    cacheDevice.deviceIp,
                    requestParam.timeout
                )
            } else {
                NetSdkApiModule.initDeviceAccount(
                    requestParam.deviceMac,
                    requestParam.username,
                    requestParam.password,
                    getLocalIp(),
                    requestParam.timeout
                )
            }
        } else {
            // Only the non-TTLV branch needs the full device record, so a device in the search
            // cache but missing here fails like an unknown MAC.
            val deviceInfo = DeviceCache.getDeviceByMac(requestParam.deviceMac)
                ?: run {
                    CustomErrorCodeEnum.DEVICE_DOES_NOT_EXIST.errorProcess()
                    return BaseResponseDTO()
                }
            // Here the target address comes from the request's deviceIp, not from either cache.
            NetSdkApiModule.initDeviceAccountByDeviceIp(
                requestParam.deviceMac,
                requestParam.username,
                requestParam.password,
                requestParam.contact,
                deviceInfo.byPwdResetWay.toInt(),
                requestParam.deviceIp,
                getLocalIp(),
                requestParam.timeout
            )
        }
        // The data payload is always empty; callers read only success and apiCallTime.
        return BaseResponseDTO(
            result.success,
            BaseResponseDataDTO(),
            apiCallTime = result.apiCallTime
        )
    }
}
