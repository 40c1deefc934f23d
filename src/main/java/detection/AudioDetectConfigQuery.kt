/*
 * 查询设备声音异常检测配置：callApi 用登录句柄调用 DeviceConfigApi，把 SDK 结构中的突变检测开关与异常敏感度拷入响应 DTO，再连同 SDK
 * 的成功标志与错误码一并返回。
 */
package detection

import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.GetDeviceAudioDetectConfigInfoReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.GetDeviceAudioDetectConfigInfoResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 查询设备声音异常检测配置信息（敏感度与启用开关），SetDeviceAudioDetectConfigInfoApi 写回的同一配置
 */
object AudioDetectConfigQuery :
    BaseNetDeviceHandler<GetDeviceAudioDetectConfigInfoReqParamDTO, GetDeviceAudioDetectConfigInfoResDataDTO>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_DEVICE_AUDIO_DETECT_CONFIG_INFO.apiName
    }

    /**
     * 该处理器声明参与批量调用（usesBatch 为 true）。
     */
    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: GetDeviceAudioDetectConfigInfoReqParamDTO): BaseResponseDTO<GetDeviceAudioDetectConfigInfoResDataDTO> {
        val getConfigData = DeviceConfigApi.getDeviceAudioDetectConfigInfo(requestParam.loginHandleLong)
        val responseData = GetDeviceAudioDetectConfigInfoResDataDTO()
        // SDK 未返回数据时两个字段保持 DTO 的默认值，调用方要以 success 判断结果是否有效。
        getConfigData.data?.let {
            responseData.soundChangeEnable = it.bMutationDetect
            responseData.soundChangeSensitivity = it.nAnomalySensitive
        }
        // 成功标志与错误码原样取自 SDK 调用，本处理器不再另做判断。
        return BaseResponseDTO(getConfigData.success, responseData, getConfigData.errorCode)
    }
}
