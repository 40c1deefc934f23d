/*
 * Initializes a device found by MAC with a username and password, choosing the transport from its
 * cached search record. The SearchDeviceCache entry's isTTLV flag and deviceType pick one of three
 * DeviceConfigApi init calls. The non-TTLV path also needs a DeviceCache entry for the password
 * reset way. Every branch ends in a result whose success flag and call time are copied into the
 * response, with an empty data body.
 */
package app.device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.active.InitRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.CustomErrorCodeEnum
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.LogUtil
import app.device.store.SearchDeviceCache
import app.device.store.DeviceCache
import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler

/**
 * 设备初始化
 * 设置初始化账号和密码
 *
 */
object InitApi : BaseNetDeviceHandler<InitRequestParamDTO, BaseResponseDataDTO>() {

    override fun getApiName() = "init"

    override fun callApi(requestParam: InitRequestParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        //1.查找设备信息
        val devId = SearchDeviceCache.findDeviceByMac(requestParam.deviceMac)
        // A MAC missing from the search cache stops here before any device call: errorProcess
        // reports DEVICE_DOES_NOT_EXIST and an empty response is returned.
        if (devId == null) {
            CustomErrorCodeEnum.DEVICE_DOES_NOT_EXIST.errorProcess()
            return BaseResponseDTO()
        }
        LogUtil.print("ApiInitImpl", "deviceType: ${devId.deviceType}, isTTLV: ${devId.isTTLV}")
        val res = if (devId.isTTLV) {
            if (devId.deviceType == "IMT") {
                LogUtil.print("ApiInitImpl", "initIMT ")
                // IMT devices are addressed at the IP recorded in the search result, whereas the
                // other TTLV branch passes this host's IP instead.
                DeviceConfigApi.instance.initDeviceAccountHttpOem(
                    requestParam.deviceMac,
                    requestParam.username,
                    requestParam.password,
                    devId.deviceIp,
                    requestParam.timeout
                )
            } else {
                DeviceConfigApi.instance.initDeviceAccount(
                    requestParam.deviceMac,
                    requestParam.username,
                    requestParam.password,
                    getLocalIp(),
                    requestParam.timeout
                )
            }
        } else {
            // Non-TTLV init needs byPwdResetWay, which only the DeviceCache record carries, so a
            // device seen by search but absent here still ends as nonexistent.
            val dev = DeviceCache.getDeviceByMac(requestParam.deviceMac)
            if (dev == null) {
                CustomErrorCodeEnum.DEVICE_DOES_NOT_EXIST.errorProcess()
                return BaseResponseDTO()
            }
            DeviceConfigApi.instance.initNetSdkDeviceAccount(
                requestParam.deviceMac,
                requestParam.username,
                requestParam.password,
                requestParam.contact,
                dev.byPwdResetWay,
                requestParam.deviceIp,
                getLocalIp(),
                requestParam.timeout
            )
        }
        val data = BaseResponseDataDTO()
        return BaseResponseDTO(res.success, data, apiCallTime = res.apiCallTime)
    }

    override fun usesBatch(): Boolean = true

}
