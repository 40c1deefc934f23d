package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/**
 * @description: 获取移动侦测预警音 请求参数
 */
class GetDeviceMotionDetectAlarmSoundReqParamDTO(
    /**
     * 侦测铃声选项
     */
    @SerializedName("path") var path: String = "",
) : BaseInSessionRequestParamDTO()
