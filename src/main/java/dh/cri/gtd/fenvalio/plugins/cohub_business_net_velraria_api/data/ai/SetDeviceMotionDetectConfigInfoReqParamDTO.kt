/*
 * Holds the request parameters for setting motion detection: the alarm sound and how long it
 * plays, the sensitivity, the detection time sections, and the settings for the linked light. Gson
 * maps each property to a JSON key with the same name. Every property is a var with a default, so
 * a caller can build an empty instance and then assign only the values it needs.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionChannelRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.TimeSection

/**
 * Both time-section fields are lists of lists of TimeSection and default to empty lists, not null.
 * As a data class, it provides copy and equality over all thirteen fields.
 */
data class SetDeviceMotionDetectConfigInfoReqParamDTO(
    //移动侦测报警开关 是否开启开关
    @SerializedName("voiceEnable")
    var voiceEnable: Boolean = false,
    //告警提示音循环次数（或时长）
    @SerializedName("alarmSoundTime")
    var alarmSoundTime: Int = 0,
    //告警提示音
    @SerializedName("alarmSound")
    var alarmSound: String = "",
    //移动侦测灵敏度
    @SerializedName("sensitivity")
    var sensitivity: Int = 0,
    //移动侦测时间段
    @SerializedName("timeSection")
    var timeSection: List<List<TimeSection>> = emptyList(),
    //灯光联动开关
    @SerializedName("lightEnable")
    var lightEnable: Boolean = false,
    //灯光模式
    @SerializedName("lightMode")
    var lightMode: Int = 0,
    //灯光闪烁间隔时间
    @SerializedName("lightFlickerIntervalTime")
    var lightFlickerIntervalTime: Int = 0,
    //亮度
    @SerializedName("brightness")
    var brightness: Int = 0,
    //灯光时间
    @SerializedName("lightTime")
    var lightTime: Int = 0,
    //闪光时间到后自动更新为关闭
    @SerializedName("lightEventUpAuto")
    var lightEventUpAuto: Boolean = false,
    //灯光时间段是否启用
    @SerializedName("lightTimeSectionEnable")
    var lightTimeSectionEnable: Boolean = false,
    //配合“lightTimeSectionEnable”字段使用，用于设置灯光时间段
    @SerializedName("lightTimeSection")
    var lightTimeSection: List<List<TimeSection>> = emptyList()
) : BaseInSessionChannelRequestParamDTO()
