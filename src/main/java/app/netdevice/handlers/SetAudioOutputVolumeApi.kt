/*
 * Sets the device's local audio output volume from outputVolume. Only the login handle and the
 * volume go to DeviceConfigApi.setAudioOutputVolume. The response carries the call's success flag
 * and an empty DTO, or is a default BaseResponseDTO when the result data is null.
 */
package app.netdevice.handlers

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetAudioOutputVolumeRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetAudioOutputVolumeResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 *  实现功能:设置音频输出音量
 */
object SetAudioOutputVolumeApi
    : BaseNetDeviceHandler<
        SetAudioOutputVolumeRequestParamDTO,
        SetAudioOutputVolumeResponseDataDTO
        >() {
    override fun getApiName() = NetDeviceApiEnum.SET_AUDIO_OUTPUT_VOLUME.apiName

    override fun usesBatch() = true

    override fun callApi(requestParam: SetAudioOutputVolumeRequestParamDTO)
            : BaseResponseDTO<SetAudioOutputVolumeResponseDataDTO> {
        // 调用底层实现
        val resultDTO = DeviceConfigApi.setAudioOutputVolume(
            requestParam.loginHandleLong,
            requestParam.outputVolume
        )

        // 构建并返回响应
        return when (resultDTO.data) {
            // Only the presence of data matters here; a non-null payload is never inspected.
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
