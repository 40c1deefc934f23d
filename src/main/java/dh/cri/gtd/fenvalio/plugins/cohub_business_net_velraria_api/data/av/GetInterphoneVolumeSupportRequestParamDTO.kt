/*
 * Request body asking whether the intercom channel volume can be set, adding a channel number to
 * the inherited session fields.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/**
 * 获取对讲通道音量是否支持设置 请求数据
 */
class GetInterphoneVolumeSupportRequestParamDTO : BaseInSessionRequestParamDTO(){
    /**
     * Gson writes this under the JSON key "channel"; it is 0 unless set.
     */
    @SerializedName("channel")
    var channel = 0
}
