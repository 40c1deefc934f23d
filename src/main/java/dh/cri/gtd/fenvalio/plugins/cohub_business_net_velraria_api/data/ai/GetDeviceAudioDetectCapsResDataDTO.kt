package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * @description: 获取设备移动侦测声音报警状态能力集响应数据
 */
data class GetDeviceAudioDetectCapsResDataDTO(
    /**
     * 是否支持声音移动侦测
     */
    @SerializedName("supportAudio") var supportAudio: Boolean = false,
) : BaseResponseDataDTO()
