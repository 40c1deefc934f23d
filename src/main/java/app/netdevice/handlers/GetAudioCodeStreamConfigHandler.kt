/*
 * Reports the record stream type as the playback code stream. It fetches the record config for the
 * login handle and copies its nStreamType into the response. A null payload yields a default
 * BaseResponseDTO. Otherwise the call's success flag is passed through unchanged.
 */
package app.netdevice.handlers

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioCodeStreamConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioCodeStreamConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object GetAudioCodeStreamConfigHandler : BaseNetDeviceHandler<GetAudioCodeStreamConfigRequestParamDTO, GetAudioCodeStreamConfigResponseDataDTO>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_AUDIO_CODE_STREAM_CONFIG.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: GetAudioCodeStreamConfigRequestParamDTO): BaseResponseDTO<GetAudioCodeStreamConfigResponseDataDTO> {
        val recordInfoResponse = DeviceConfigApi.instance.getRecordConfig(requestParam.loginHandleLong)
        val recordInfo = recordInfoResponse.data
        if (recordInfo == null) {
            return BaseResponseDTO()
        }

        val data = GetAudioCodeStreamConfigResponseDataDTO().apply {
            // The value is copied as is, with no mapping or range check, so any stream type the
            // device returns reaches the caller unchanged.
            videoPlaybackCodeStream = recordInfo.nStreamType
        }
        return BaseResponseDTO(recordInfoResponse.success, data)
    }

}
