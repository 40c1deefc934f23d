package app.alarm.model

//语音联动文件路径信息
data class AudioLinkageFilePathInfoModel(
    val audioPlayPath: List<AudioPlayPathModel> = emptyList(),
    val audioPlayPathNum: Int = 0
)
