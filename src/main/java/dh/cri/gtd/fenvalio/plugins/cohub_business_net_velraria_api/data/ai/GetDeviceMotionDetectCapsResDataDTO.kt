package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * @description: 获取设备移动侦测能力集响应数据
 */
data class GetDeviceMotionDetectCapsResDataDTO(
    /**
     * 是否支持声音监测
     */
    @SerializedName("supportVoice") var supportVoice: Boolean = false,
    /**
     * 是否支持灯光报警
     */
    @SerializedName("supportLight") var supportLight: Boolean = false,
    /**
     * 是否支持移动侦测
     */
    @SerializedName("supportMotion") var supportMotion: Boolean = false,
) : BaseResponseDataDTO()
