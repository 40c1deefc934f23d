package com.mm.android.chb.playphone.playback.download.bean

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

/**
 * One record download task, as the download store keeps it (a row of download-record.db, looked up
 * by taskIndex within a host and user) and as the download status event carries it.
 */
@DatabaseTable(tableName = "record_download")
class RecordDownloadInfo : Serializable {
    @DatabaseField(generatedId = true)
    var id: Int = 0
    @DatabaseField
    var host: String? = null
    @DatabaseField
    var userId: Long = 0
    @DatabaseField
    var taskIndex: Int = 0
    @DatabaseField
    var startTime: Long = 0
    @DatabaseField
    var endTime: Long = 0
    @DatabaseField
    var createTime: Long = 0
    @DatabaseField
    var channelId: Int = 0
    @DatabaseField
    var dbChannelId: Int = -1
    @DatabaseField
    var isCloud: Boolean = false
    @DatabaseField
    var state: Int = 0
    @DatabaseField
    var progress: Float = 0f
    @DatabaseField
    var filePath: String? = null
    @DatabaseField
    var thumbnailPath: String? = null
    @DatabaseField
    var deviceSN: String? = null
    @DatabaseField
    var fileName: String? = null
    @DatabaseField
    var cameraType: Int = 0
    @DatabaseField
    var downloadParam: String? = null
    @DatabaseField
    var useCache: Boolean = true
    /** Set on an update that only tells collectors the task's thumbnail is ready. */
    var thumbnail: Boolean = false
}
