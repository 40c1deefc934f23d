/*
 * Carries one download request to the builders. They read its channel, device, time window, paths,
 * file type, records, isPaas fields, speed and fast-download flag.
 */
package playback.download

import com.mm.android.chb.playphone.playback.download.param.RecordFileList

data class ParserInfo(
        var channelId: Int,
        var dbChannelId: Int = -1,
        val deviceSN: String,
        val startTime: Long,
        val endTime: Long,
        var filePath: String,
        var thumbnailPath: String,
        val fileType: Int,
        val recordList: List<RecordFileList>?,
        val isCloud: Boolean,
        val isPaas: Boolean,
        val sourceType: String,
        val paasToken: String,
        val paasStreamInfoJson: String,
        val speed: Int = 1,//1倍速
        var isFastDownload: Boolean = false,
        // Set for a cloud task whose device has the SDRFD ability (StartDownloadTask).
        var supportSdrfd: Boolean = false
)
