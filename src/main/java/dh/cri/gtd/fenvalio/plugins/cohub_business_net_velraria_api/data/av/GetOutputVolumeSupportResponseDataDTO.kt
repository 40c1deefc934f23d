/*
 * Carries a single flag from the device telling whether output volume can be adjusted.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * With all defaults set, a reply lacking the key reads as unsupported.
 */
data class GetOutputVolumeSupportResponseDataDTO(
    // 是否支持输出音量调节
    @SerializedName("outputVolumeSupport")
    var outputVolumeSupport: Boolean = false
) : BaseResponseDataDTO()
