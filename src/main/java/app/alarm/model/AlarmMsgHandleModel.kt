package app.alarm.model

//报警消息处理信息
data class AlarmMsgHandleModel(
    val recordEnableValid: Boolean = false,
    val recordEnable: Boolean = false,
    val recordLatchValid: Boolean = false,
    val recordLatch: Int = 0,
    val audioFileNameValid: Boolean = false,
    val audioFileName: String = "",
    val audioPlayTimesValid: Boolean = false,
    val audioPlayTimes: Int = 0,
    val voiceEnableValid: Boolean = false,
    val voiceEnable: Boolean = false,
    val alarmOutEnableValid: Boolean = false,
    val alarmOutEnable: Boolean = false,
    val alarmOutLatchValid: Boolean = false,
    val alarmOutLatch: Int = 0,
    val mailEnableValid: Boolean = false,
    val mailEnable: Boolean = false,
    val snapshotEnableValid: Boolean = false,
    val snapshotEnable: Boolean = false,
    val lightingLinkEnable: Boolean = false,//智能灯光是否启用
    val lightingLinkInfo: LightingLinkInfoModel = LightingLinkInfoModel()
)
