/*
 * 读取指定通道的云台一键锁定 OSD 开关：callApi 用登录句柄和 channelId 查询，把布尔结果写入响应，成功标志与错误码沿用 SDK 结果。
 */
package device.ptz

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ptz.PtzLockOSDEnableGetRequest
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ptz.PtzLockOSDEnableGetResponse
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 读取通道的云台一键锁定 OSD 开关
 */
object PtzLockOsdEnableGetApi : BaseNetDeviceHandler<PtzLockOSDEnableGetRequest, PtzLockOSDEnableGetResponse>() {

    override fun getApiName(): String = NetDeviceApiEnum.GET_PTZ_LOCK_OSD_ENABLE.apiName

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: PtzLockOSDEnableGetRequest): BaseResponseDTO<PtzLockOSDEnableGetResponse> {
        val result = NetSdkApiModule.getPtzLockOsdEnable(requestParam.loginHandleLong, requestParam.channelId)
        // SDK 返回 null 时开关按 false 处理，调用方要以 success 区分"关闭"与"查询失败"。
        val responseData = PtzLockOSDEnableGetResponse().apply { devicePtzLockOsdEnable = result.data ?: false }
        return BaseResponseDTO(result.success, responseData, result.errorCode)
    }
}
