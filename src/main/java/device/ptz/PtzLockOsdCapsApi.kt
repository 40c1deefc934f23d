/*
 * 查询设备是否支持云台一键锁定 OSD：callApi 调用 NetSdkApiModule，把能力标志写入新建的响应对象，成功标志与错误码沿用 SDK 结果。
 */
package device.ptz

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ptz.PtzLockOSDCapsRequest
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ptz.PtzLockOSDCapsResponse
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 查询设备是否支持云台一键锁定 OSD
 */
object PtzLockOsdCapsApi : BaseNetDeviceHandler<PtzLockOSDCapsRequest, PtzLockOSDCapsResponse>() {

    override fun getApiName(): String = NetDeviceApiEnum.GET_PTZ_LOCK_OSD_CAPS.apiName

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: PtzLockOSDCapsRequest): BaseResponseDTO<PtzLockOSDCapsResponse> {
        val caps = NetSdkApiModule.getPtzLockOsdCaps(requestParam.loginHandleLong)
        // SDK 无数据时标志取 false，所以 false 也可能表示查询失败，要结合 success 判断。
        val responseData = PtzLockOSDCapsResponse().apply { bOneClickLockOsd = caps.data?.bOneClickLockOsd ?: false }
        return BaseResponseDTO(caps.success, responseData, caps.errorCode)
    }
}
