package app.alarm.model

//灯光联动能力
data class AlarmLightLinkageCapsModel(
    val supported: Boolean = false
)
