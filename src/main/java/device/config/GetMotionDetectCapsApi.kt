/*
 * 查询移动侦测能力：视频检测能力给出 supportMotion，事件联动能力的两个范围数组给出声音与灯光联动，两次查询的结果合成一个响应。
 */
package device.config

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.GetDeviceMotionDetectCapsReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.GetDeviceMotionDetectCapsResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 查询设备移动侦测能力：视频检测能力给出是否支持移动侦测，事件联动能力给出声音与灯光联动
 */
object GetMotionDetectCapsApi :
    BaseNetDeviceHandler<GetDeviceMotionDetectCapsReqParamDTO, GetDeviceMotionDetectCapsResDataDTO>() {

    override fun getApiName(): String = NetDeviceApiEnum.GET_DEVICE_MOTION_DETECT_CAPS.apiName

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: GetDeviceMotionDetectCapsReqParamDTO): BaseResponseDTO<GetDeviceMotionDetectCapsResDataDTO> {
        val detectCaps = DeviceConfigApi.getVideoDetectCaps(requestParam.loginHandleLong, requestParam.channel)
        // 两次查询都用同一个登录句柄与通道。
        val eventCaps = DeviceConfigApi.getVoiceAndLightEventManagerCaps(requestParam.loginHandleLong, requestParam.channel)
        // 范围数组中有任一非零项即视为支持，例如 [0, 3] 得 true，[0, 0] 或无数据得 false。
        val responseData = GetDeviceMotionDetectCapsResDataDTO(
            supportVoice = eventCaps.data?.nVoicePlayTimesRange?.any { it != 0 } ?: false,
            supportLight = eventCaps.data?.nLinkLightBrightRange?.any { it != 0 } ?: false,
            supportMotion = detectCaps.data?.bSupportMotion ?: false,
        )
        // 成功标志与错误码只取自视频检测能力查询；联动能力查询失败时声音与灯光为 false，但整体仍可能报告成功。
        return BaseResponseDTO(detectCaps.success, responseData, detectCaps.errorCode)
    }
}
