/*
 * Holds one recording entry with raw file fields, start and end NetTime values, and display fields
 * such as cover image, thumbnail and category.
 */
package com.galtedex.core.ui.timebar

import java.io.Serializable
import java.util.Date

class RecordInfoCompat(val startDate: Date) : Serializable {
    /**
     * A fixed 128-character buffer that starts filled with zero characters.
     */
    var filename = CharArray(128)
    var driveNo = 0// 磁盘号
    var startCluster = 0// 起始簇号
    var nRecordFileType: Byte = 0// 录象文件类型
    var bImportantRecID: Byte = 0// 是否重要录象的标识, 1-重要录象
    var bHint: Byte = 0// 保留字节对齐
    var framenum = 0// 帧数
    var size = 0// 文件长度

    var startTime = NetTime()

    var endTime = NetTime()
    /**
     * Defaults to 101 until set, unlike RecordFileInfo, which starts at 0.
     */
    var videoType: Int = 101

    var bRecType: Byte = 0
    var ch: Int = 0

    var coverImage: String? = null
    var thumbnail: String = ""

    var encryptSecret: String = ""

    var recordEventCategory: RecordEventCategory? = null//记录集合分类
    var isCloudStorage = false
}
