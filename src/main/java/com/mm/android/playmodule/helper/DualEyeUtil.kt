/*
 * Translates between stream mode keys and display names using a channel's JSON resolution list. It
 * also converts and copies record file lists for dual-channel playback, toggling the stream
 * segment of each record id. The list comes from the window's channel entity or, failing that,
 * from the first channel stored under the device's ip. The suspend variants move that lookup to
 * the IO dispatcher, while the plain variants run it on the caller's thread. Smaller helpers pick
 * stream icons and classify CellWindowMode values.
 */
package com.mm.android.playmodule.helper

import android.text.TextUtils

import com.android.dahua.dhplaycomponent.CellWindowMode
import com.android.dahua.dhplaycomponent.common.RecordFileInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.R
import com.mm.android.care.common.base.cloud.db.dao.ChannelDao
import com.mm.android.care.common.entity.RecordFileInfoV1
import com.mm.android.care.common.entity.Resolution
import com.mm.android.care.common.entity.cloud.ChannelEntity
import com.mm.android.care.common.entity.isDualEye
import com.mm.android.care.common.utils.LogUtil
import com.mm.android.care.common.utils.TimeUtils
import com.mm.android.playmodule.mvp.presenter.PreviewPresenter

import java.lang.reflect.Type

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Scans every entry without stopping, so with duplicate modes the last match's name wins. "720P"
 * is returned when nothing matches or the list is empty. The null check runs before getResolution,
 * whose !! would otherwise throw.
 */
suspend fun changeStreamModeToName(windowInfo: WindowInfo?, mode: String?): String {
    if (windowInfo == null) {
        return "720P"
    }
    var name = "720P"
    val resolution = getResolution(windowInfo)
    val size = resolution.size
    for (i in 0 until size) {
        if (!TextUtils.isEmpty(resolution[i].mode) && resolution[i].mode.equals(mode, ignoreCase = true)) {
            name = resolution[i].name
        }
    }
    return name
}

/**
 * Blocking counterpart of changeStreamModeToName. It reads the database on whatever thread calls
 * it.
 */
fun getNameForMode(windowInfo: WindowInfo?, mode: String): String {
    var name = "720P"
    if (windowInfo == null) {
        return "720P"
    }
    val resolution = loadResolutions(windowInfo)
    val size = resolution.size
    for (i in 0 until size) {
        if (!TextUtils.isEmpty(resolution[i].mode) && resolution[i].mode.equals(mode, ignoreCase = true)) {
            name = resolution[i].name
        }
    }
    return name
}

/**
 * Has no null guard of its own, so windowInfo must be non-null for getResolution. The last
 * matching name wins, and "low" is the fallback.
 */
suspend fun changeStreamNameToMode(windowInfo: WindowInfo?, name: String?): String {
    LogUtil.d("V1.99.800", "changeStreamNameToMode Thread = " + Thread.currentThread())
    val resolution = getResolution(windowInfo)
    var mode = "low"
    val size = resolution.size
    for (i in 0 until size) {
        if (!TextUtils.isEmpty(resolution[i].name) && resolution[i].name.equals(name, ignoreCase = true)) {
            mode = resolution[i].mode
        }
    }
    return mode
}

/**
 * Blocking counterpart of changeStreamNameToMode, with the same "low" fallback for a null window
 * or no match.
 */
fun getModeForName(windowInfo: WindowInfo?, name: String): String {
    var mode = "low"
    if (windowInfo == null) {
        return "low"
    }
    val resolution = loadResolutions(windowInfo)
    val size = resolution.size
    for (i in 0 until size) {
        if (!TextUtils.isEmpty(resolution[i].name) && resolution[i].name.equals(name, ignoreCase = true)) {
            mode = resolution[i].mode
        }
    }
    return mode
}

/**
 * A null receiver gives an empty list. filename is a char array turned into a String as a whole.
 * Start and end times go through TimeUtils.NetTimeToSecode and are then narrowed to Int.
 */
fun List<RecordFileInfoV1>?.toRecordFileInfos(): List<RecordFileInfo> {
    return if (this != null) {
        map { info ->
            val recordFileInfo = RecordFileInfo()
            recordFileInfo.ch = info.ch
            recordFileInfo.size = info.size
            recordFileInfo.driveNo = info.driveno
            recordFileInfo.startCluster = info.startcluster
            recordFileInfo.recordFileType = info.nRecordFileType
            recordFileInfo.importantReCId = info.bImportantRecID
            recordFileInfo.hint = info.bHint
            recordFileInfo.recType = info.bRecType
            recordFileInfo.fileName = String(info.filename)
            recordFileInfo.beginTime = TimeUtils.NetTimeToSecode(info.starttime).toInt()
            recordFileInfo.endTime = TimeUtils.NetTimeToSecode(info.endtime).toInt()
            recordFileInfo
        }
    } else {
        ArrayList()
    }
}

fun getCellWindowMode(deviceSn: String?): CellWindowMode {
    // The per-device reversed flag from PlayConfigStore picks the reversed top/bottom layout, and
    // the plain layout otherwise.
    return if (PlayConfigStore.getInstance().isTopBottomReversed(deviceSn)) CellWindowMode.ReverseTopBottom else CellWindowMode.TopBottom
}

fun getStreamIconRes(streamMode: String): Int {
    var iconRes = R.drawable.title_stream_720p_white
    // Latin mode names are compared ignoring case, while the Chinese labels below must match
    // exactly. Any unknown value keeps the 720P icon.
    if ("4k+".equals(streamMode, ignoreCase = true) || "4.5k".equals(streamMode, ignoreCase = true)) {
        iconRes = R.drawable.title_stream_4k_plus_white
    } else if ("2K".equals(streamMode, ignoreCase = true)) {
        iconRes = R.drawable.title_stream_2k_white
    } else if ("1080P".equals(streamMode, ignoreCase = true)) {
        iconRes = R.drawable.title_stream_1080p_white
    } else if ("720P".equals(streamMode, ignoreCase = true)) {
        iconRes = R.drawable.title_stream_720p_white
    } else if ("2k+".equals(streamMode, ignoreCase = true) || "2.5k".equals(streamMode, ignoreCase = true)) {
        iconRes = R.drawable.title_stream_2k_plus_white
    } else if ("3k+".equals(streamMode, ignoreCase = true) || "3.5k".equals(streamMode, ignoreCase = true)) {
        iconRes = R.drawable.title_stream_3k_plus_white
    } else if ("3k".equals(streamMode, ignoreCase = true)) {
        iconRes = R.drawable.title_stream_3k_white
    } else if ("640p".equals(streamMode, ignoreCase = true)) {
        iconRes = R.drawable.title_stream_640p_white
    } else if ("极清" == streamMode) {
        iconRes = R.drawable.title_stream_super_hd_white
    } else if ("超清" == streamMode) {
        iconRes = R.drawable.title_stream_ultra_hd_white
    } else if ("高清" == streamMode) {
        iconRes = R.drawable.title_stream_hd_white
    } else if ("原画" == streamMode) {
        iconRes = R.drawable.title_stream_original_quality_white
    } else if ("流畅" == streamMode) {
        iconRes = R.drawable.title_stream_smooth_white
    }
    return iconRes
}

/**
 * Runs the database and JSON work on Dispatchers.IO. A null windowInfo throws there through the
 * !!.
 */
suspend fun getResolution(windowInfo: WindowInfo?): List<Resolution> {
    return withContext(Dispatchers.IO) {
        loadResolutions(windowInfo!!)
    }
}

private fun loadResolutions(windowInfo: WindowInfo): List<Resolution> {
    val channel = windowInfo.channel
    // The channel's own resolution JSON takes priority, and a missing channel or entity counts as
    // empty.
    var resolutions: String = if (channel != null && channel.channelEntity != null) channel.channelEntity.resolutions else ""
    if (resolutions.length == 0) {
        val device = windowInfo.device
        // Falls back to channels stored under device.ip and takes the first one with a non-empty
        // list.
        val channelListBySN: List<ChannelEntity>? = ChannelDao.getInstance(ProviderManager.getAppProvider().appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(device.ip)
        if (channelListBySN != null) {
            val size = channelListBySN.size
            for (i in 0 until size) {
                if (!TextUtils.isEmpty(channelListBySN[i].resolutions)) {
                    resolutions = channelListBySN[i].resolutions
                    break
                }
            }
        }
    }
    var arrayList = ArrayList<Resolution>()
    if (!TextUtils.isEmpty(resolutions)) {
        // A TypeToken keeps the generic element type, so Gson builds Resolution objects rather
        // than plain maps.
        val type: Type = object : TypeToken<List<Resolution>>() {}.type
        try {
            @Suppress("UNCHECKED_CAST")
            arrayList = Gson().fromJson<Any>(resolutions, type) as ArrayList<Resolution>
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return arrayList
}

fun getCurrentWindow(mPresenter: PreviewPresenter<*, *>?): WindowInfo? {
    // A null presenter gives null. Otherwise it returns the window at the presenter's selected
    // index.
    return mPresenter?.getWindowInfo(mPresenter.getSelectedIndex())
}

fun isDualEyeWindow(windowInfo: WindowInfo): Boolean {
    return windowInfo.device.isDualEye()
}

fun CellWindowMode?.isPicInPic(): Boolean {
    // A null receiver is not equal to either constant, so it yields false.
    return this == CellWindowMode.PicInPic || this == CellWindowMode.ReversePicInPic
}

/**
 * As with isPicInPic, null yields false.
 */
fun CellWindowMode?.isTopBottom(): Boolean {
    return this == CellWindowMode.TopBottom || this == CellWindowMode.ReverseTopBottom
}

/**
 * Builds a copy of each record bound to channelId, with the stream segment of its id toggled. The
 * filename array is cloned first, so the source record's chars are never altered.
 */
fun List<RecordFileInfoV1>?.copyRecordFilesForChannel(channelId: Int): List<RecordFileInfoV1> {
    return if (this != null) {
        map { recordFileInfoV1 ->
            val recordFileInfoV12 = RecordFileInfoV1()
            recordFileInfoV12.ch = channelId
            recordFileInfoV12.filename = recordFileInfoV1.filename.clone()
            val charArray = toggleRecordIdStream(String(recordFileInfoV12.filename)).toCharArray()
            // Only the leading charArray.size chars are overwritten. A leading "/" is kept and
            // "001"/"002" have equal length, so an id without empty segments keeps its length
            // exactly.
            System.arraycopy(charArray, 0, recordFileInfoV12.filename, 0, charArray.size)
            recordFileInfoV12.size = recordFileInfoV1.size
            recordFileInfoV12.starttime = recordFileInfoV1.starttime
            recordFileInfoV12.endtime = recordFileInfoV1.endtime
            recordFileInfoV12.fileStartTime = recordFileInfoV1.fileStartTime
            recordFileInfoV12.fileEndTime = recordFileInfoV1.fileEndTime
            recordFileInfoV12.driveno = recordFileInfoV1.driveno
            recordFileInfoV12.startcluster = recordFileInfoV1.startcluster
            recordFileInfoV12.nRecordFileType = recordFileInfoV1.nRecordFileType
            recordFileInfoV12.bImportantRecID = recordFileInfoV1.bImportantRecID
            recordFileInfoV12.bHint = recordFileInfoV1.bHint
            recordFileInfoV12.bRecType = recordFileInfoV1.bRecType
            recordFileInfoV12.framenum = recordFileInfoV1.framenum
            recordFileInfoV12
        }
    } else {
        ArrayList()
    }
}

// Swaps the fifth path segment of a record id between "001" and "002".
fun toggleRecordIdStream(recordId: String): String {
    // Trailing empty pieces are dropped, but a leading "/" still leaves parts[0] empty. For
    // "/dev/ch/day/001/f", parts[4] is "001" and the result is "/dev/ch/day/002/f".
    val parts = Regex("/").split(recordId, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
    // Ids with fewer than five pieces are returned unchanged.
    if (parts.size <= 4) {
        return recordId
    }
    if (parts[4] == "001") {
        parts[4] = "002"
    } else {
        // Any value other than "001", including "002", becomes "001".
        parts[4] = "001"
    }
    val sb = StringBuilder()
    for (part in parts) {
        // Empty pieces are skipped while rebuilding, so repeated slashes collapse and the result
        // always starts with "/".
        if (!TextUtils.isEmpty(part)) {
            sb.append("/")
            sb.append(part)
        }
    }
    return sb.toString()
}
