/*
 * Lists the video standard names the device reports it can use, as strings such as NTSC or PAL.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * An absent key leaves an empty list here rather than null.
 */
data class GetVideoStandardCapsResDataDTO(
    // 设备支持的视频制式NTSC(N制),PAL(P制)
    @SerializedName("videoStandards")
    var videoStandards: List<String> = emptyList()
) : BaseResponseDataDTO()
