package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * 获取音频采集状态 返回数据
 */
data class GetAudioAcquisitionEnableResponseDataDTO(
    @SerializedName("enableAudioAcquisition")
    var enableAudioAcquisition: Boolean = false
) : BaseResponseDataDTO()
