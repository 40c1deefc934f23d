package app.alarm.model

//播放路径信息
data class AudioPlayPathModel(
    val path: String = "",
    val supportUpload: Boolean = false
)
