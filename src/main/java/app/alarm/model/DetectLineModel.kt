package app.alarm.model

//检测线数据
data class DetectLineModel(
    val x: Int = 0,
    val y: Int = 0
)
