/*
 * Turns audio capture in the encoder on or off for one channel. The handler passes the login
 * handle, the enable flag and the channel to DeviceConfigApi.setEncodeAudioEnabled. Null result
 * data gives a default BaseResponseDTO; otherwise the call's success flag is returned with an
 * empty response DTO.
 */
package app.netdevice.handlers

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetAudioAcquisitionEnableRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetAudioAcquisitionEnableResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 实现功能:设置音频采集
 */
object SetAudioAcquisitionEnableApi
    : BaseNetDeviceHandler<
        SetAudioAcquisitionEnableRequestParamDTO,
        SetAudioAcquisitionEnableResponseDataDTO
        >() {
    override fun getApiName() = NetDeviceApiEnum.SET_AUDIO_ACQUISITION_ENABLE.apiName

    override fun usesBatch() = true

    override fun callApi(requestParam: SetAudioAcquisitionEnableRequestParamDTO)
            : BaseResponseDTO<SetAudioAcquisitionEnableResponseDataDTO> {
        // 调用底层实现
        val resultDTO = DeviceConfigApi.setEncodeAudioEnabled(
            requestParam.loginHandleLong,
            requestParam.enableAudioAcquisition,
            requestParam.channel)
        // 构建并返回响应
        return when (resultDTO.data) {
            // The data field is only checked for presence and its content is never read, so the
            // response DTO carries no values.
            null -> BaseResponseDTO()
            else -> {
                BaseResponseDTO(
                    resultDTO.success,
                    SetAudioAcquisitionEnableResponseDataDTO()
                )
            }
        }
    }

}
