/*
 * 写入指定通道的云台一键锁定 OSD 开关：callApi 把登录句柄、channelId 与目标开关值交给 NetSdkApiModule，响应只反映写入是否成功。
 */
package device.ptz

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ptz.PtzLockOSDEnableSetRequest
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ptz.PtzLockOSDEnableSetResponse
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 打开或关闭通道的云台一键锁定 OSD
 */
object PtzLockOsdEnableSetApi : BaseNetDeviceHandler<PtzLockOSDEnableSetRequest, PtzLockOSDEnableSetResponse>() {

    override fun getApiName(): String = NetDeviceApiEnum.SET_PTZ_LOCK_OSD_ENABLE.apiName

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: PtzLockOSDEnableSetRequest): BaseResponseDTO<PtzLockOSDEnableSetResponse> {
        val result = NetSdkApiModule.setPtzLockOsdEnable(
            requestParam.loginHandleLong, requestParam.channelId, requestParam.devicePtzLockOsdEnable
        )
        // 响应对象不带数据，只有成功标志与错误码有意义。
        return BaseResponseDTO(result.success, PtzLockOSDEnableSetResponse(), result.errorCode)
    }
}
