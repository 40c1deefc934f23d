package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.TimeSection

/**
 * 响应参数-移动侦测配置
 *
 */
data class GetDeviceMotionDetectConfigInfoResDataDTO(

    @SerializedName("voiceEnable")
    var voiceEnable: Boolean = false,

    // 是否支持修改设备端报警时长
    @SerializedName("alarmSoundTimeEnable")
    var alarmSoundTimeEnable: Boolean = false,

    // 设备端报警时长
    @SerializedName("alarmSoundTime")
    var alarmSoundTime: Int = 0,

    // 设备端报警是否开启
    @SerializedName("alarmSoundEnable")
    var alarmSoundEnable: Boolean = false,

    @SerializedName("alarmSound")
    var alarmSound: String = "",

    @SerializedName("sensitivity")
    var sensitivity: Int = 0,

    @SerializedName("timeSection")
    var timeSection: List<List<TimeSection>> = emptyList(),

    @SerializedName("lightEnable")
    var lightEnable: Boolean = false,

    @SerializedName("lightLinkEnable")
    var lightLinkEnable: Boolean = false,

    @SerializedName("lightMode")
    var lightMode: Int = 0,

    @SerializedName("lightFlickerIntervalTime")
    var lightFlickerIntervalTime: Int = 0,

    @SerializedName("brightness")
    var brightness: Int = 0,

    @SerializedName("lightTime")
    var lightTime: Int = 0,

    @SerializedName("lightEventUpAuto")
    var lightEventUpAuto: Boolean = false,

    @SerializedName("lightTimeSectionEnable")
    var lightTimeSectionEnable: Boolean = false,

    @SerializedName("lightTimeSection")
    var lightTimeSection: List<List<TimeSection>> = emptyList(),
) : BaseResponseDataDTO()
