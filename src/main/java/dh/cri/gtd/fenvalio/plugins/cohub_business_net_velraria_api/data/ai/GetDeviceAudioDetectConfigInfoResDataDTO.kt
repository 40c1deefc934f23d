package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * @description: 获取设备移动侦测声音报警状态配置信息响应数据
 */
data class GetDeviceAudioDetectConfigInfoResDataDTO(
    /**
     * 是否开启声音移动侦测
     */
    @SerializedName("soundChangeEnable") var soundChangeEnable: Boolean = false,
    /**
     * 移动侦测灵敏度
     */
    @SerializedName("soundChangeSensitivity") var soundChangeSensitivity: Int = 0,
) : BaseResponseDataDTO()
