/*
 * Sets the stream type used for recording across a number of channels. The request's
 * videoPlaybackCodeStream and totalChannelNum go straight to DeviceConfigApi.setRecordStreamType.
 * Its return value becomes the response's success value, alongside an empty response DTO, and
 * there is no null-data branch.
 */
package app.netdevice.handlers

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetAudioCodeStreamConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetAudioCodeStreamConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 *  实现功能:录像音频码流配置
 */
object SetAudioCodeStreamConfigApi
    : BaseNetDeviceHandler<
            SetAudioCodeStreamConfigRequestParamDTO,
        SetAudioCodeStreamConfigResponseDataDTO
        >() {
    // The API name comes from the SET_AUDIO_CODE_STREAM_CONFIG enum entry, even though the device
    // call sets the record stream type.
    override fun getApiName() = NetDeviceApiEnum.SET_AUDIO_CODE_STREAM_CONFIG.apiName

    override fun usesBatch() = true

    override fun callApi(requestParam: SetAudioCodeStreamConfigRequestParamDTO)
            : BaseResponseDTO<SetAudioCodeStreamConfigResponseDataDTO> {
        // 调用底层实现
        val result = DeviceConfigApi.setRecordStreamType(
            requestParam.loginHandleLong,
            requestParam.videoPlaybackCodeStream,
            requestParam.totalChannelNum)
        // 构建并返回响应
        return BaseResponseDTO(
            result,
            SetAudioCodeStreamConfigResponseDataDTO()
        )
    }

}
