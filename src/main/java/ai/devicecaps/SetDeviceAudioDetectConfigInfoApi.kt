/*
 * Changes two audio-detection settings on a device by reading its whole audio detect config,
 * overwriting the mutation-detect switch and the anomaly sensitivity from the request, and writing
 * the struct back. Every other field is therefore sent back exactly as it was read. The read has
 * to come first because the write takes the full config object rather than single values.
 */
package ai.devicecaps

import com.company.NetSDK.CFG_AUDIO_DETECT_INFO

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.SetDeviceAudioDetectConfigInfoReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.SetDeviceAudioDetectConfigInfoResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object SetDeviceAudioDetectConfigInfoApi :
    BaseNetDeviceApi<SetDeviceAudioDetectConfigInfoReqParamDTO, SetDeviceAudioDetectConfigInfoResDataDTO>() {

    override fun getLogTag(): String = NetDeviceApiEnum.SET_DEVICE_AUDIO_DETECT_CONFIG_INFO.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(
        requestParam: SetDeviceAudioDetectConfigInfoReqParamDTO
    ): BaseResponseDTO<SetDeviceAudioDetectConfigInfoResDataDTO> {
        // 读取当前音频检测配置，修改声强突变参数后写回
        val res = NetSdkApiModule.getAudioDetectConfig(requestParam.loginHandleLong)
        val config: CFG_AUDIO_DETECT_INFO? = res.data
        if (!res.success || config == null) {
            return BaseResponseDTO(false, SetDeviceAudioDetectConfigInfoResDataDTO(), res.errorCode)
        }
        // Only these two fields are altered before the write-back.
        config?.bMutationDetect = requestParam.soundChangeEnable
        config?.nAnomalySensitive = requestParam.soundChangeSensitivity
        // A failed read, or one that carries no data, returns its error code before any write.
        val result = NetSdkApiModule.setAudioDetectConfig(requestParam.loginHandleLong, config!!)
        // Success and error code come from the write call alone, and the result DTO carries no
        // fields set by this method.
        return BaseResponseDTO(result.success, SetDeviceAudioDetectConfigInfoResDataDTO(), result.errorCode)
    }

}
