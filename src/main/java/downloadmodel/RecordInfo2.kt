package downloadmodel

import com.mm.android.mobilecommon.entity.RecordFileInfoV1

/**
 * One row of the record download lists (chb playback download): an hour header (isHeader,
 * timeText) or a record file with its download task's state, as RecordDownload.kt builds them
 * from the stored tasks and from the device's record files. Times are in seconds.
 */
class RecordInfo2 {
    var startTime: Long = 0
    var endTime: Long = 0
    var fileStartTime: Long = -1
    var fileEndTime: Long = -1
    var fileName: String? = null
    /** The length shown, formatDuration of the span. */
    var duration: String = ""
    var thumbnailPath: String = ""
    var deviceSN: String = ""
    var dbChannelId: Int = -1
    var taskIndex: Int = 0
    var progress: Float = 0f
    /** The download task's state value (State.fromValue). */
    var state: Int = 0
    var cloud: Boolean = false
    var timeText: String = ""
    var isHeader: Boolean = false
    /** The device's record file this row downloads. */
    var fileInfo: RecordFileInfoV1? = null
    var downloadSize: Long = 0

    /** Rows are the same record when device, channel and time span agree (a list's saved task state is matched so). */
    override fun equals(other: Any?): Boolean = other is RecordInfo2 && other.deviceSN == deviceSN &&
        other.dbChannelId == dbChannelId && other.startTime == startTime && other.endTime == endTime

    override fun hashCode(): Int = ((deviceSN.hashCode() * 31 + dbChannelId) * 31 + startTime.hashCode()) * 31 + endTime.hashCode()
}
