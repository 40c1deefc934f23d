package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * @description: 获取移动侦测预警音 响应数据
 */
data class GetDeviceMotionDetectAlarmSoundResDataDTO(
    /**
     * 设备支持的预警音列表
     */
    @SerializedName("supportAlarmSoundList") var supportAlarmSoundList: List<String> = listOf(),
) : BaseResponseDataDTO()
