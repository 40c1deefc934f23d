package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * 响应参数-获取设备智能移动侦测能力集
 *
 */
data class GetDeviceSmartMotionDetectCapsResDataDTO(

    @SerializedName("supportMotion")
    var supportMotion: Boolean = false,

    @SerializedName("supportSmartMotion")
    var supportSmartMotion: Boolean = false,

    @SerializedName("supportSmartTrack")
    var supportSmartTrack: Boolean = false,

    @SerializedName("supportSmartType")
    var supportSmartType: List<String> = emptyList(),
) : BaseResponseDataDTO()
