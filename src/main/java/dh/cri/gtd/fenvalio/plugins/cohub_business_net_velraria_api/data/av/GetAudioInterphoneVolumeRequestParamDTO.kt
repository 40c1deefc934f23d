/*
 * Request body for reading the intercom channel volume, adding a channel number to the inherited
 * session request fields.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/**
 * 获取对讲通道音量 请求数据
 */
class GetAudioInterphoneVolumeRequestParamDTO : BaseInSessionRequestParamDTO(){
    /**
     * Gson writes this under the JSON key "channel"; it is 0 unless set.
     */
    @SerializedName("channel")
    var channel = 0
}
