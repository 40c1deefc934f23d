/*
 * Sets the remote audio output volume for one channel, the write counterpart of
 * GetRemoteAudioOutputVolumeApi. The request's outputVolume and channel go with the login handle
 * to DeviceConfigApi.setRemoteAudioOutputVolume. The response is a default BaseResponseDTO when
 * data is null, or else the call's success flag with an empty DTO.
 */
package app.netdevice.handlers

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetAudioOutputVolumeRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetAudioOutputVolumeResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * - API名称: 设置前端音频（音频输出）音量
 * - NET_CFG_REMOTE_AUDIO_OUTPUT_VOLUME_INFO
 */
object SetRemoteAudioOutputVolumeApi :
    BaseNetDeviceHandler<SetAudioOutputVolumeRequestParamDTO, SetAudioOutputVolumeResponseDataDTO>() {

    /**
     * Reuses the local output volume DTOs, so only the API name and the channel argument separate
     * it from SetAudioOutputVolumeApi.
     */
    override fun getApiName() = NetDeviceApiEnum.SET_REMOTE_AUDIO_OUTPUT_VOLUME.apiName

    override fun usesBatch() = true

    override fun callApi(requestParam: SetAudioOutputVolumeRequestParamDTO)
            : BaseResponseDTO<SetAudioOutputVolumeResponseDataDTO> {
        // 调用底层实现
        val resultDTO = DeviceConfigApi.setRemoteAudioOutputVolume(
            requestParam.loginHandleLong,
            requestParam.outputVolume,
            requestParam.channel)
        // 构建并返回响应
        return when (resultDTO.data) {
            null -> BaseResponseDTO()
            else -> {
                BaseResponseDTO(
                    resultDTO.success,
                    SetAudioOutputVolumeResponseDataDTO()
                )
            }
        }
    }

}
