/*
 * Updates a device's audio anomaly detection settings by reading the current config, overwriting
 * the mutation-detect switch and anomaly sensitivity from the request, and writing the whole
 * object back. Every other field keeps the value the device reported. No write happens when the
 * read gives no data.
 */
package device.config

import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.SetDeviceAudioDetectConfigInfoReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.SetDeviceAudioDetectConfigInfoResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 设置设备声音异常检测配置信息
 * 步骤：
 * 1) 读取当前配置
 * 2) 赋值敏感度与启用开关
 * 3) 写入配置
 */
object SetDeviceAudioDetectConfigInfoApi :
    BaseNetDeviceHandler<SetDeviceAudioDetectConfigInfoReqParamDTO, SetDeviceAudioDetectConfigInfoResDataDTO>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.SET_DEVICE_AUDIO_DETECT_CONFIG_INFO.apiName
    }

    override fun usesBatch(): Boolean = true

    /**
     * The response carries no data of its own; success and error code come from the write, or from
     * the read when it returned nothing.
     */
    override fun callApi(requestParam: SetDeviceAudioDetectConfigInfoReqParamDTO): BaseResponseDTO<SetDeviceAudioDetectConfigInfoResDataDTO> {
        // 1) 读取当前声音检测配置
        val getConfigData = DeviceConfigApi.getDeviceAudioDetectConfigInfo(requestParam.loginHandleLong)
        // 2) 应用页面参数到配置对象
        getConfigData.data?.bMutationDetect = requestParam.soundChangeEnable
        // If the read returned no data, its error code is returned before any write.
        getConfigData.data?.nAnomalySensitive = requestParam.soundChangeSensitivity
        // The two assignments above run before this null check, but they do nothing when data is
        // null because they use safe calls.
        val config = getConfigData.data
            ?: return BaseResponseDTO(false, SetDeviceAudioDetectConfigInfoResDataDTO(), getConfigData.errorCode)
        // 3) 写回设备
        val setConfigData = DeviceConfigApi.setDeviceAudioDetectConfigInfo(
            requestParam.loginHandleLong,
            config
        )
        val responseData = SetDeviceAudioDetectConfigInfoResDataDTO()
        return BaseResponseDTO(setConfigData.success, responseData, setConfigData.errorCode)
    }
}
