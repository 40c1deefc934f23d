/*
 * 逐个查询通道的云台多 OSD 能力：从通道 0 开始依次调用 SDK，把每个通道号与一键锁定支持标志加入响应列表，遇到第一个失败就停止。
 */
package device.ptz

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ptz.MitaRiaCaps
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ptz.PtzMultiOSDCapsRequest
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ptz.PtzMultiOSDCapsResponse
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 查询各通道的云台多 OSD 能力（不给通道数时只查通道 0）
 */
object PtzMultiOsdCapsApi : BaseNetDeviceHandler<PtzMultiOSDCapsRequest, PtzMultiOSDCapsResponse>() {

    override fun getApiName(): String = NetDeviceApiEnum.GET_PTZ_OSD_CAPS_CONFIG.apiName

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: PtzMultiOSDCapsRequest): BaseResponseDTO<PtzMultiOSDCapsResponse> {
        val responseData = PtzMultiOSDCapsResponse()
        var success = true
        // channelNum 为 null 时按 1 计，只查通道 0；为 0 时不做任何调用，返回空列表且 success 为 true。
        for (channel in 0 until (requestParam.channelNum ?: 1)) {
            val caps = NetSdkApiModule.getPtzMultiOsdCaps(requestParam.loginHandleLong, channel)
            val data = caps.data
            if (!caps.success || data == null) {
                success = false
                // 遇到失败即停止，已查到的通道仍留在列表中。例：channelNum 为 3，通道 1 失败时列表只有通道 0，success 为 false。
                break
            }
            responseData.osdCapsDtoList.add(MitaRiaCaps(data.nChannel, data.bSupportOneClickLockOSD))
        }
        // 这里不传错误码，失败时调用方只能看到 success 为 false。
        return BaseResponseDTO(success, responseData)
    }
}
