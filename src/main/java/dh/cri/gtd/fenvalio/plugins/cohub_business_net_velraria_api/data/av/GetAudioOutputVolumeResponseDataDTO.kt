package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * 获取音频播放通道音量 返回数据
 */
data class GetAudioOutputVolumeResponseDataDTO(
    @SerializedName("outputVolume")
    var outputVolume: Int = 0
) : BaseResponseDataDTO()
