/*
 * Extends the NetSDK record file structure with the extra data playback code keeps per recording:
 * an event category, a nested sub-record, a video type defaulting to 101, start and end times that
 * start at -1, and cloud storage identifiers such as region, record, alarm and channel ids. It
 * also holds cover image data, a list of alarm types, an encryption secret, the original channel
 * index, a signature URL and a completeness flag that starts true. Every field is mutable except
 * the alarm type list, whose reference is fixed while its contents can still change.
 */
package com.mm.android.care.common.entity

import com.company.NetSDK.NET_RECORDFILE_INFO
import com.galtedex.core.ui.timebar.RecordEventCategory

open class RecordFileInfoV1 : NET_RECORDFILE_INFO() {
    /**
     * 录像对应时间事件
     */
    var recordEventCategory: RecordEventCategory? = null

    /**
     * 子文件变量
     */
    var subRecordFileInfoV1: com.mm.android.mobilecommon.entity.RecordFileInfoV1? = null
    /**
     * videoType 类型
     */
    var videoType: Int = 101
    /**
     * 开始时间
     */
    var fileStartTime: Long = -1
    /**
     * 结束时间
     */
    var fileEndTime: Long = -1

    var isCloudStorage: Boolean = false
    var region: String = ""; // 区域编码
    var recordId: String = ""; // 录像id
    var alarmId: String = ""; // 告警id
    var channelId: String = ""; // 通道id
    var cloudStorageCoverUrl: String = ""; // 视频封面url

    /**
     * 视频封面
     */
    var coverImage: String? = null
    /**
     * 录像的告警类型
     */
    val alarmRecordType = ArrayList<String>()
    // 加密
    var encryptSecret: String = ""

    /**
     * 原始通道号
     */
    var originChannelIndex = 0

    /**
     * 签名地址
     */
    var signatureUrl: String? = ""

    /**
     * 录像资源是否完整
     */
    var isCompleteStatus: Boolean = true
}
