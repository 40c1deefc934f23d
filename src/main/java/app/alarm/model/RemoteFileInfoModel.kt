/*
 * Describes a file or directory entry by its path, type and size, with two NetTimeModel
 * timestamps.
 */
package app.alarm.model

/**
 * Both timestamps default to an all-zero NetTimeModel when no value is passed.
 */
data class RemoteFileInfoModel(
    val directory: Boolean = false,
    val path: String = "",
    val createTime: NetTimeModel = NetTimeModel(),
    val modifyTime: NetTimeModel = NetTimeModel(),
    val fileSize: Long = 0,
    val fileType: String = "",
)
