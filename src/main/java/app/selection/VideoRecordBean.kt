/*
 * Holds one video recording: its time span, duration, event and cloud flags, preview and
 * thumbnail, identifiers, storage details and playback or selection state. Most fields are
 * mutable, and a recording may nest a sub-record. Equality and hashing use only four identifying
 * fields, so beans built from different queries for the same recording match.
 */
package app.selection

import android.graphics.Bitmap
import java.util.Date
import java.util.Objects

class VideoRecordBean(

        /**
         * 开始时间/结束时间
         */
        var startTime: Date,
        var endTime: Date,

        /**
         * 时长
         */
        var duration: Int,

        /**
         * 是否是事件录像
         */
        var isEvent: Boolean,

        /**
         * 预览图
         */
        var previewPicBitmap: Bitmap?,

        /**
         * 缩略图数据
         */
        var thumbUrl: String?,

        //是否在播放 或者是 被选中 状态
        @get:JvmName("getIsPlaying") @set:JvmName("setIsPlaying")
        var isPlaying: Boolean?,

        /**
         * 录像ID
         */
        var recordId: String?,

        /**
         * 录像区域ID
         */
        @JvmField var recordRegionId: String?,

        /**
         * 录像路径
         */
        @JvmField var recordPath: String = "",

        //子录像
        var subVideoRecordBean: VideoRecordBean? = null
) {

    /**
     * Builds an empty record: start and end are both the moment of creation, duration is 0, flags
     * are false, recordPath is empty and every nullable argument is null.
     */
    constructor() : this(Date(), Date(), 0, false, null, null, null, null, null)

    /**
     * 设备ID
     */
    @JvmField
    var deviceId: String? = null

    /**
     * 通道号
     */
    @JvmField
    var channelId: String? = null

    /**
     * 录像大小
     */
    @JvmField
    var size: String? = null

    /**
     * 是否加密录像
     */
    @JvmField
    var encryptMode = 0

    /**
     * 录像类型
     */
    var recordType = 0

    /**
     * 文件大小
     */
    @JvmField
    var fileLength: Long = 0

    @JvmField
    var type: String? = null //设备接入类型

    //是否云录像
    @JvmField
    var isCloud = false

    //是否是异常录像
    var isAbnormalThumbnail = false

    //播放时的定时
    @JvmField
    var currentTime: Int? = null

    //是否是选中状态
    @JvmField
    var isSelected: Boolean? = false

    //这个录像是否有效
    @JvmField
    var isValid = true

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // This is an exact class match rather than an instance check, so a subclass object never
        // equals a VideoRecordBean.
        if (o == null || javaClass != o.javaClass) return false
        val that = o as VideoRecordBean
        // The negated OR is true only when recordId, deviceId, channelId and isCloud all match.
        // Times, paths, flags and play position are ignored, so the same recording seen at two
        // play positions compares equal.
        return !(isCloud != that.isCloud || recordId != that.recordId || deviceId != that.deviceId || channelId != that.channelId)
    }

    override fun hashCode(): Int {
        // Hashes the same four fields that equals compares, so equal beans land in the same hash
        // bucket for sets and maps.
        return Objects.hash(recordId, deviceId, channelId, isCloud)
    }

    /**
     * Leaves out recordPath, isSelected and isValid. A nested subVideoRecordBean is printed
     * through its own toString, so nested records expand recursively.
     */
    override fun toString(): String {
        return "VideoRecordBean(startTime=$startTime, endTime=$endTime, duration=$duration, isEvent=$isEvent, previewPicBitmap=$previewPicBitmap, thumbUrl=$thumbUrl, isPlaying=$isPlaying, recordId=$recordId, recordRegionId=$recordRegionId, subVideoRecordBean=$subVideoRecordBean, deviceId=$deviceId, channelId=$channelId, size=$size, encryptMode=$encryptMode, recordType=$recordType, fileLength=$fileLength, type=$type, isCloud=$isCloud, isAbnormalThumbnail=$isAbnormalThumbnail, currentTime=$currentTime)"
    }


}
