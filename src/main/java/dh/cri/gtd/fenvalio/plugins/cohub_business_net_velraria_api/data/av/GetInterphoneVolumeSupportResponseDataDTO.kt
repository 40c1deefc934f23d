/*
 * Holds two capability flags from a device reply, mapped from JSON by their Gson key names.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * Every parameter has a default, so a key missing from the reply leaves that flag false.
 */
data class GetInterphoneVolumeSupportResponseDataDTO(
    // 是否支持对讲音量调节
    @SerializedName("interphoneVolumeSupport")
    var interphoneVolumeSupport: Boolean = false,
    // 是否支持音频采集方式配置
    @SerializedName("audioAcquisitionSupport")
    var audioAcquisitionSupport: Boolean = false
) : BaseResponseDataDTO()
