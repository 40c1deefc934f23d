/*
 * Holds one video recording entry: its time range, duration, thumbnail state and playback flag.
 * Identity rests only on isCloud, recordId, deviceId and channelId, so equals and hashCode ignore
 * times, bitmaps and playback state.
 */
package app.video

import android.graphics.Bitmap
import java.util.Date
import java.util.Objects

class VideoRecordBean(
    val startTime: Date,
    val endTime: Date,
    val duration: Int,
    val isEvent: Boolean,
    previewPicBitmap: Bitmap?,
    var thumbUrl: String?,
    var isPlaying: Boolean?,
    val recordId: String?,
    private val recordRegionId: String?,
    private val recordPath: String? = "",
    private val subVideoRecordBean: VideoRecordBean? = null,
) {
    /**
     * The no-arg form sets both dates to the current time, zero duration and null ids, so two such
     * beans compare equal.
     */
    constructor() : this(Date(), Date(), 0, false, null, null, null, null, null)

    /**
     * Anyone can read this, but it can only be replaced through updatePreviewPicBitmap, which
     * accepts only a non-null Bitmap.
     */
    var previewPicBitmap: Bitmap? = previewPicBitmap
        private set

    private var deviceId: String? = null

    private var channelId: String? = null

    private var size: String? = null

    private var encryptMode: Int = 0

    private var recordType: Int = 0

    private var fileLength: Long = 0

    private var type: String? = null

    private var isCloud: Boolean = false

    var isAbnormalThumbnail: Boolean = false
        private set
    private var currentTime: Int? = null
    private var selected: Boolean? = false
    private var enabled: Boolean = true

    fun updatePreviewPicBitmap(previewPicBitmap: Bitmap) {
        this.previewPicBitmap = previewPicBitmap
    }

    /**
     * Two beans with the same recordId, deviceId, channelId and isCloud are equal even if their
     * startTime differs, so hash-based sets keep only one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || VideoRecordBean::class.java != other.javaClass) return false
        val that = other as VideoRecordBean
        return this.isCloud == that.isCloud && recordId == that.recordId && deviceId == that.deviceId && channelId == that.channelId
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields that equals compares, so equal beans always land in the same
        // bucket.
        return Objects.hash(recordId, deviceId, channelId, this.isCloud)
    }

    override fun toString(): String {
        // The text leaves out recordPath, selected and enabled.
        return "VideoRecordBean(startTime=$startTime, endTime=$endTime, duration=$duration, isEvent=$isEvent, previewPicBitmap=$previewPicBitmap, thumbUrl=$thumbUrl, isPlaying=$isPlaying, recordId=$recordId, recordRegionId=$recordRegionId, subVideoRecordBean=$subVideoRecordBean, deviceId=$deviceId, channelId=$channelId, size=$size, encryptMode=$encryptMode, recordType=$recordType, fileLength=$fileLength, type=$type, isCloud=$isCloud, isAbnormalThumbnail=$isAbnormalThumbnail, currentTime=$currentTime)"
    }


}
