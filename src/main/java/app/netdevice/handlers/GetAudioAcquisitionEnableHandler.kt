/*
 * Reports whether audio acquisition is enabled for one channel by fetching the device's encode
 * info for the login handle and channel. If that call returns no data, a default BaseResponseDTO
 * is returned. Otherwise the response carries the call's own success flag and the computed enable
 * value. usesBatch returns true.
 */
package app.netdevice.handlers

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioAcquisitionEnableRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetAudioAcquisitionEnableResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object GetAudioAcquisitionEnableHandler : BaseNetDeviceHandler<GetAudioAcquisitionEnableRequestParamDTO, GetAudioAcquisitionEnableResponseDataDTO>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_AUDIO_ACQUISITION_ENABLE.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: GetAudioAcquisitionEnableRequestParamDTO): BaseResponseDTO<GetAudioAcquisitionEnableResponseDataDTO> {
        val encodeInfoResp = DeviceConfigApi.instance.getEncodeInfo(requestParam.loginHandleLong, requestParam.channel)
        val encodeInfo = encodeInfoResp.data
        if (encodeInfo == null) {
            return BaseResponseDTO()
        }

        // Only index 0 of each stream array is read, and either stream having audio on is enough.
        // For example, main false and extra true gives true.
        val data = GetAudioAcquisitionEnableResponseDataDTO(
            encodeInfo.stuMainStream[0].bAudioEnable || encodeInfo.stuExtraStream[0].bAudioEnable
        )

        return BaseResponseDTO(encodeInfoResp.success, data)
    }
}
