/*
 * 查询声音异常检测能力：读取设备的音频输入通道数，通道数大于 0 即视为支持，成功标志与错误码沿用这次查询的结果。
 */
package device.config

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.GetDeviceAudioDetectCapsReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.GetDeviceAudioDetectCapsResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 查询设备声音异常检测能力：设备有音频输入通道即支持
 */
object GetAudioDetectCapsApi :
    BaseNetDeviceHandler<GetDeviceAudioDetectCapsReqParamDTO, GetDeviceAudioDetectCapsResDataDTO>() {

    override fun getApiName(): String = NetDeviceApiEnum.GET_DEVICE_AUDIO_DETECT_CAPS.apiName

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: GetDeviceAudioDetectCapsReqParamDTO): BaseResponseDTO<GetDeviceAudioDetectCapsResDataDTO> {
        // 第二个参数传 null，这里只需要通道数。
        val channels = DeviceConfigApi.getChannelOfAudioInput(requestParam.loginHandleLong, null)
        // 例：nChannels 为 2 时 supportAudio 为 true；为 0 或无数据时按 0 计，结果为 false。
        val responseData = GetDeviceAudioDetectCapsResDataDTO(supportAudio = (channels.data?.nChannels ?: 0) > 0)
        return BaseResponseDTO(channels.success, responseData, channels.errorCode)
    }
}
