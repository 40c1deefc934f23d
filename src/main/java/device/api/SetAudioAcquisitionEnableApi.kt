/*
 * Turns audio acquisition on or off for one channel of a logged-in device through the SDK module's
 * encode-audio setting. The response carries no payload; only the success flag and whether the SDK
 * returned data affect it.
 */
package device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetAudioAcquisitionEnableRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.SetAudioAcquisitionEnableResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object SetAudioAcquisitionEnableApi :
    BaseNetDeviceApi<SetAudioAcquisitionEnableRequestParamDTO, SetAudioAcquisitionEnableResponseDataDTO>() {

    override fun getLogTag(): String = NetDeviceApiEnum.SET_AUDIO_ACQUISITION_ENABLE.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: SetAudioAcquisitionEnableRequestParamDTO): BaseResponseDTO<SetAudioAcquisitionEnableResponseDataDTO> {
        // The SDK call takes the enable flag before the channel.
        val dto = NetSdkApiModule.setEncodeAudioEnable(
            requestParam.loginHandleLong,
            requestParam.enableAudioAcquisition,
            requestParam.channel
        )
        return BaseResponseDTO(
            success = dto.success,
            data = dto.data?.run {
                SetAudioAcquisitionEnableResponseDataDTO()
            } ?: return BaseResponseDTO()
        )
    }
}
