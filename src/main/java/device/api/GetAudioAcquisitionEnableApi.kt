/*
 * Reports whether audio is enabled in one channel's encode configuration, fetched through
 * NetSdkApiModule.getEncodeConfig with the request's login handle and channel. handleRequest reads
 * the first main stream and the first extra stream. It returns their bAudioEnable values combined
 * with OR, together with the fetch's success flag.
 */
package device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioAcquisitionEnableRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioAcquisitionEnableResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 获取设备音频编码开关是否启用
 */
object GetAudioAcquisitionEnableApi :
    BaseNetDeviceApi<GetAudioAcquisitionEnableRequestParamDTO, GetAudioAcquisitionEnableResponseDataDTO>() {

    override fun getLogTag(): String {
        return NetDeviceApiEnum.GET_AUDIO_ACQUISITION_ENABLE.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: GetAudioAcquisitionEnableRequestParamDTO): BaseResponseDTO<GetAudioAcquisitionEnableResponseDataDTO> {
        val encodeInfo = NetSdkApiModule.getEncodeConfig(
            requestParam.loginHandleLong, requestParam.channel
        )
        // When the config fetch yields no data, a default-constructed response is returned and no
        // stream is read.
        val data = encodeInfo.data ?: return BaseResponseDTO()

        // Only index 0 of each stream array is read, and any further streams are ignored.
        val mainEnable = data.stuMainStream[0].bAudioEnable
        val extraEnable = data.stuExtraStream[0].bAudioEnable


        // Audio counts as enabled if either stream has it on. For example, main false and extra
        // true gives true, while both false gives false.
        return BaseResponseDTO(
            encodeInfo.success,
            GetAudioAcquisitionEnableResponseDataDTO(mainEnable || extraEnable)
        )

    }

}
