/*
 * Sets the remote (front-end) audio input volume for one channel. It reuses the intercom volume
 * request and response DTOs, reading interphoneVolume and channel and passing them with the login
 * handle to DeviceConfigApi.setRemoteAudioInputVolume.
 */
package app.netdevice.handlers

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetAudioInterphoneVolumeRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetAudioInterphoneVolumeResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 *  实现功能:设置前端音频（音频输入）音量
 */
object SetRemoteAudioInputVolumeApi
    : BaseNetDeviceHandler<
        SetAudioInterphoneVolumeRequestParamDTO,
        SetAudioInterphoneVolumeResponseDataDTO
        >() {
    // This handler shares its DTO types with SetAudioInterphoneVolumeApi, so the API name is what
    // tells the two handlers apart.
    override fun getApiName() =
        NetDeviceApiEnum.SET_REMOTE_AUDIO_INPUT_VOLUME.apiName

    override fun usesBatch() = true

    override fun callApi(requestParam: SetAudioInterphoneVolumeRequestParamDTO)
            : BaseResponseDTO<SetAudioInterphoneVolumeResponseDataDTO> {
        // 调用底层实现
        val resultDTO = DeviceConfigApi.setRemoteAudioInputVolume(
            requestParam.loginHandleLong,
            requestParam.interphoneVolume,
            requestParam.channel
        )
        // 构建并返回响应
        return when (resultDTO.data) {
            // Null data yields a default BaseResponseDTO; otherwise success is copied from the
            // device result.
            null -> BaseResponseDTO()
            else -> {
                BaseResponseDTO(
                    resultDTO.success,
                    SetAudioInterphoneVolumeResponseDataDTO()
                )
            }
        }
    }

}
