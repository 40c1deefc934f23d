/*
 * Holds remote file entries and a separate file count.
 */
package app.device.model

data class AudioLinkageRemoteFileInfoModel(
    val fileList: List<RemoteFileInfo> = emptyList(),
    val fileCnt: Int = 0,
)
