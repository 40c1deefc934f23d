/*
 * Describes a file or directory entry; both timestamps default to all-zero NetTimeModel values.
 */
package lw

data class RemoteFileInfoModel(
    val directory: Boolean = false,
    val path: String = "",
    val createTime: NetTimeModel = NetTimeModel(),
    val modifyTime: NetTimeModel = NetTimeModel(),
    val fileSize: Long = 0,
    val fileType: String = ""
)
