/*
 * 列出设备上 path 目录下的音频文件，作为移动侦测可联动的告警声音返回；成功标志与错误码取自这次列目录调用。
 */
package device.config

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.GetDeviceMotionDetectAlarmSoundReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.GetDeviceMotionDetectAlarmSoundResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 查询移动侦测可联动的告警声音：设备上 path 目录下的音频文件
 */
object GetMotionDetectAlarmSoundApi :
    BaseNetDeviceHandler<GetDeviceMotionDetectAlarmSoundReqParamDTO, GetDeviceMotionDetectAlarmSoundResDataDTO>() {

    override fun getApiName(): String = NetDeviceApiEnum.GET_DEVICE_MOTION_DETECT_ALARM_SOUND.apiName

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: GetDeviceMotionDetectAlarmSoundReqParamDTO): BaseResponseDTO<GetDeviceMotionDetectAlarmSoundResDataDTO> {
        val files = NetSdkApiModule.listRemoteFiles(requestParam.loginHandleLong, requestParam.path)
        // 无数据时返回空列表而非 null，所以列表为空既可能是没有文件，也可能是调用失败，要看 success 区分。
        val responseData = GetDeviceMotionDetectAlarmSoundResDataDTO(supportAlarmSoundList = files.data ?: listOf())
        return BaseResponseDTO(files.success, responseData, files.errorCode)
    }
}
