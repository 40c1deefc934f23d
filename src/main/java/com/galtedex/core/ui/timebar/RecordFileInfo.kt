/*
 * Holds one row of recording data, either a recording or a title row. Equality, hashing and copy
 * come only from start, end and isTitle.
 */
package com.galtedex.core.ui.timebar

import java.io.Serializable

data class RecordFileInfo(
    val start: Long,
    val end: Long,
    val isTitle: Boolean
) : Serializable {
    /**
     * These body properties are left out of equals and hashCode, so changing them never changes a
     * row's identity in diffing or hashed collections.
     */
    var filePath: String? = null
    var date: String? = null
    var startTime: Long = 0
    var endTime: Long = 0
    var fileName: String = ""
    var fileDuration: String = ""
    var thumbnail: String? = ""
    var encryptSecret: String = ""
    var recordEventCategory: RecordEventCategory? = null//记录集合分类
    var isSelected: Boolean = false

    var isCloudStorage = false
    var videoType: Int = 0

    var coverImage: String? = null
    var handleDate: String? = null
    var isCloudVideo: Boolean = false
}
