package app.alarm.model

//灯光信息
data class LightingLinkInfoModel(
    val enable: Boolean = false,
    val flickerLightType: Int = 0,
    val lightlinkType: Int = 0,
    val flickerIntervalTime: Float = 0f,
    val flickerTimes: Int = 0,
    val lightDuration: Int = 0,
    val lightBright: Int = 0,
    val whiteLightTimeSections: List<List<TimeSectionModel>> = emptyList(),
    val whiteTimeSectionEnable: Boolean = false,
    val eventUpAuto: Boolean = false
)
