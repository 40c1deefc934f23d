/*
 * Reply data carrying the device's current video standard as an integer code.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * The default 0 is the invalid code in the list above, so a reply without the key reads as
 * invalid.
 */
data class GetVideoStandardResponseDataDTO(
    // 视频制式
    // 0无效
    // 1 PAL(P制)
    // 2 NTSC(N制)
    // 3 SECAM
    @SerializedName("videoStandard")
    var videoStandard: Int = 0
) : BaseResponseDataDTO()
