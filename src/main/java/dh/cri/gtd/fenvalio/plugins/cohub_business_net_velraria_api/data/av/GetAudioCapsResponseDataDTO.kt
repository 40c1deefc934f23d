package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * 获得音频配置能力 返回数据
 */
data class GetAudioCapsResponseDataDTO(
    @SerializedName("supportCodeStream")
    var supportCodeStream: Boolean = false,
    @SerializedName("supportSound")
    var supportSound: Boolean = false
) : BaseResponseDataDTO()
