package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * 获取音频码流类型
 */
data class GetAudioCodeStreamConfigResponseDataDTO(
    @SerializedName("previewCodeStream")
    var previewCodeStream: Int = 0,
    @SerializedName("videoPlaybackCodeStream")
    var videoPlaybackCodeStream: Int = 0
) : BaseResponseDataDTO()
