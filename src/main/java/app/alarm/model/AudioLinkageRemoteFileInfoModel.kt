package app.alarm.model

//语音联动远程文件信息
data class AudioLinkageRemoteFileInfoModel(
    val fileList: List<RemoteFileInfoModel> = emptyList(),
    val fileCnt: Int = 0
)
