/*
 * Sets the audio input volume used for intercom listening. The handler passes only the login
 * handle and interphoneVolume to DeviceConfigApi.setAudioInputVolume, with no channel. Null result
 * data gives a default BaseResponseDTO; otherwise the success flag is returned with an empty DTO.
 */
package app.netdevice.handlers

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetAudioInterphoneVolumeRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetAudioInterphoneVolumeResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 *  实现功能:设置监听音量
 */
object SetAudioInterphoneVolumeApi
    : BaseNetDeviceHandler<
        SetAudioInterphoneVolumeRequestParamDTO,
        SetAudioInterphoneVolumeResponseDataDTO
        >() {
    override fun getApiName() = NetDeviceApiEnum.SET_AUDIO_INTERPHONE_VOLUME.apiName

    override fun usesBatch() = true

    override fun callApi(requestParam: SetAudioInterphoneVolumeRequestParamDTO)
            : BaseResponseDTO<SetAudioInterphoneVolumeResponseDataDTO> {
        // 调用底层实现
        val resultDTO = DeviceConfigApi
            .setAudioInputVolume(requestParam.loginHandleLong, requestParam.interphoneVolume)
        // 构建并返回响应
        return when (resultDTO.data) {
            // Null data leads straight to a default BaseResponseDTO before the success flag is
            // looked at.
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
