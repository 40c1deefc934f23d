/*
 * Reads the remote audio output volume for one channel through DeviceConfigApi and puts the first
 * volume entry into a response DTO. The success flag from the device call is passed through
 * unchanged. If the call succeeds but returns no data, the method exits early with a default
 * BaseResponseDTO.
 */
package app.netdevice.handlers

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioOutputVolumeRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioOutputVolumeResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * - API名称: 获取前端音频（音频输出）音量等信息
 * - NET_CFG_REMOTE_AUDIO_OUTPUT_VOLUME_INFO
 */
object GetRemoteAudioOutputVolumeApi :
    BaseNetDeviceHandler<GetAudioOutputVolumeRequestParamDTO, GetAudioOutputVolumeResponseDataDTO>() {

    override fun getApiName() = NetDeviceApiEnum.GET_REMOTE_AUDIO_OUTPUT_VOLUME.apiName

    override fun usesBatch() = true

    override fun callApi(requestParam: GetAudioOutputVolumeRequestParamDTO)
            : BaseResponseDTO<GetAudioOutputVolumeResponseDataDTO> {
        // 调用底层实现
        val resultDTO = DeviceConfigApi.getRemoteAudioVolumeConfig(
            requestParam.loginHandleLong,
            requestParam.channel)
        // 构建响应DTO
        val responseData = GetAudioOutputVolumeResponseDataDTO()
        val code = resultDTO.success
        if(code){
            // A successful result with null data skips the response DTO and returns a
            // default-constructed BaseResponseDTO.
            val cfgData = resultDTO.data ?: return BaseResponseDTO()
            responseData.apply {
                // Only index 0 of the returned volume array is read. When success is false this
                // block is skipped, so outputVolume keeps its DTO default.
                outputVolume = cfgData.nAudioOutputVolume[0]
            }
        }
        // 构建并返回响应
        return BaseResponseDTO(
            resultDTO.success,
            responseData
        )
    }

}
