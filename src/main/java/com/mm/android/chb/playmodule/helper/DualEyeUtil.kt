/*
 * Playback helpers that convert between stream modes and resolution names, pick stream icons, and
 * convert or duplicate record file lists. The resolution lookups read the device's cached channels
 * by its ip field, take the first channel with a non-empty resolutions JSON, and parse it with
 * Gson; the suspend variant does this on the IO dispatcher. Record lists are copied field by
 * field. The duplicating path also rewrites each file name to point at the other of two streams by
 * swapping the fifth path segment between 001 and 002.
 */
package com.mm.android.chb.playmodule.helper

import android.text.TextUtils

import com.android.dhsdk.play.common.RecordFileInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mm.android.chb.playmodule.dipatcher.StreamTypeDispatcher
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.entity.RecordFileInfoV1
import com.mm.android.mobilecommon.entity.Resolution
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.TimeUtils
import com.mm.android.unifiedapimodule.ProviderManager

import app.ids.DrawableRes2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Maps a stream mode to the resolution name stored for the device; falls back to 720P
suspend fun changeStreamModeToName(device: Device?, mode: String): String {
    // Main and sub stream labels pass through unchanged, and only other modes are looked up; a
    // null device gets the default.
    if (mode == StreamTypeDispatcher.streamLabelHd || mode == StreamTypeDispatcher.streamLabelSd) {
        return mode
    }
    if (device == null) {
        return "720P"
    }
    var name = "720P"
    val resolutionList = getResolution(device)
    // The loop never breaks, so when several entries share a mode the last match wins; with no
    // match the result stays 720P.
    for (i in resolutionList.indices) {
        if (!TextUtils.isEmpty(resolutionList[i].mode) && resolutionList[i].mode.equals(mode, true)) {
            name = resolutionList[i].name
        }
    }
    return name
}

/**
 * Blocking twin of changeStreamModeToName that reads and parses the channel resolutions on the
 * calling thread. Unlike the suspend version, it does not pass the main and sub labels through, so
 * they map to 720P unless the list contains them.
 */
fun changeStreamModeToNameSync(device: Device?, mode: String): String {
    val channelList = ChannelDao.getInstance(
        ProviderManager.getAppProvider().appContext,
        ProviderManager.getAccountCustomProvider().getUsername(3)
    ).getChannelListBySN(device?.ip)
    var resolutions = ""
    if (channelList != null) {
        for (i in channelList.indices) {
            // An empty JSON array string counts as no data, so the search moves on to the next
            // channel.
            if (!TextUtils.isEmpty(channelList[i].resolutions) && channelList[i].resolutions != "[]") {
                resolutions = channelList[i].resolutions
                break
            }
        }
    }
    var resolutionList = ArrayList<Resolution>()
    if (!TextUtils.isEmpty(resolutions)) {
        val listType = object : TypeToken<List<Resolution>>() {}.type
        resolutionList = Gson().fromJson<Any>(resolutions, listType) as ArrayList<Resolution>
    }
    var name = "720P"
    for (i in resolutionList.indices) {
        if (!TextUtils.isEmpty(resolutionList[i].mode) && resolutionList[i].mode.equals(mode, true)) {
            name = resolutionList[i].name
        }
    }
    return name
}

// Maps a resolution name back to its stream mode; falls back to "low"
suspend fun changeStreamNameToMode(device: Device, name: String): String {
    LogUtil.d("V1.99.800", "changeStreamNameToMode Thread = " + Thread.currentThread())
    val resolutionList = getResolution(device)
    // This default is kept when no name matches case-insensitively; otherwise the last matching
    // entry's mode is returned.
    var mode = "low"
    for (i in resolutionList.indices) {
        if (!TextUtils.isEmpty(resolutionList[i].name) && resolutionList[i].name.equals(name, true)) {
            mode = resolutionList[i].mode
        }
    }
    return mode
}

/**
 * A null receiver yields an empty list. The whole filename char array becomes the String. Start
 * and end times go through TimeUtils.NetTimeToSecode and are narrowed to Int.
 */
fun List<RecordFileInfoV1>?.toRecordFileInfos(): List<RecordFileInfo> {
    val recordFileInfos = ArrayList<RecordFileInfo>()
    this?.forEach {
        val recordFileInfo = RecordFileInfo()
        recordFileInfo.ch = it.ch
        recordFileInfo.startCluster = it.startcluster
        recordFileInfo.fileName = String(it.filename)
        recordFileInfo.driveNo = it.driveno
        recordFileInfo.size = it.size
        recordFileInfo.recordFileType = it.nRecordFileType
        recordFileInfo.importantReCId = it.bImportantRecID
        recordFileInfo.hint = it.bHint
        recordFileInfo.recType = it.bRecType
        recordFileInfo.beginTime = TimeUtils.NetTimeToSecode(it.starttime).toInt()
        recordFileInfo.endTime = TimeUtils.NetTimeToSecode(it.endtime).toInt()
        recordFileInfos.add(recordFileInfo)
    }
    return recordFileInfos
}

/**
 * Returns the device of the presenter's selected window, or null when there is no presenter or no
 * info for that window.
 */
fun getSelectedDevice(mPresenter: PlayPresenter2<*, *>?): Device? {
    var device: Device? = null
    if (mPresenter != null) {
        val info = mPresenter.getWindowInfo(mPresenter.selectedIndex)
        if (info != null) {
            device = info.device
        }
    }
    return device
}

fun getStreamModeIconRes(streamMode: String, isHor: Boolean = false): Int {
    // Matching ignores case, and isHor picks the horizontal drawable. Unknown modes fall back to
    // the 720P icons, so "8K" gives stream_720p.
    return when {
        "2K".equals(streamMode, true) -> if (isHor) DrawableRes2.stream_2k_hor else DrawableRes2.stream_2k
        "1080P".equals(streamMode, true) -> if (isHor) DrawableRes2.stream_1080p_hor else DrawableRes2.stream_1080p
        "720P".equals(streamMode, true) -> if (isHor) DrawableRes2.stream_720p_hor else DrawableRes2.stream_720p
        "2k+".equals(streamMode, true) -> if (isHor) DrawableRes2.stream_2k_plus_hor else DrawableRes2.stream_2k_plus
        "2.5k".equals(streamMode, true) -> if (isHor) DrawableRes2.stream_2_5k_hor else DrawableRes2.stream_2_5k
        "3k".equals(streamMode, true) -> if (isHor) DrawableRes2.stream_3k_hor else DrawableRes2.stream_3k
        "4k".equals(streamMode, true) -> if (isHor) DrawableRes2.stream_4k_hor else DrawableRes2.stream_4k
        "4.5k".equals(streamMode, true) -> if (isHor) DrawableRes2.stream_4_5k_hor else DrawableRes2.stream_4_5k
        "640p".equals(streamMode, true) -> if (isHor) DrawableRes2.stream_640p_hor else DrawableRes2.stream_640p
        // The main and sub labels are checked only after every fixed resolution name.
        StreamTypeDispatcher.streamLabelSd.equals(streamMode, true) ->
            if (isHor) DrawableRes2.stream_secondary_hor else DrawableRes2.stream_secondary
        StreamTypeDispatcher.streamLabelHd.equals(streamMode, true) ->
            if (isHor) DrawableRes2.stream_primary_hor else DrawableRes2.stream_primary
        else -> if (isHor) DrawableRes2.stream_720p_hor else DrawableRes2.stream_720p
    }
}

// Reads the resolution list cached with the device's channels
suspend fun getResolution(device: Device): List<Resolution> = withContext(Dispatchers.IO) {
    val channelList = ChannelDao.getInstance(
        ProviderManager.getAppProvider().appContext,
        ProviderManager.getAccountCustomProvider().getUsername(3)
    ).getChannelListBySN(device.ip)
    var resolutions = ""
    if (channelList != null) {
        for (i in channelList.indices) {
            if (!TextUtils.isEmpty(channelList[i].resolutions) && channelList[i].resolutions != "[]") {
                resolutions = channelList[i].resolutions
                break
            }
        }
    }
    var resolutionList = ArrayList<Resolution>()
    if (!TextUtils.isEmpty(resolutions)) {
        val listType = object : TypeToken<List<Resolution>>() {}.type
        resolutionList = Gson().fromJson<Any>(resolutions, listType) as ArrayList<Resolution>
    }
    // This is an empty list when no channel has resolution data.
    resolutionList
}

/**
 * Copies every record onto channelId and points each copy's file name at the other stream; a null
 * receiver yields an empty list.
 */
fun List<RecordFileInfoV1>?.copyRecordFilesToChannel(channelId: Int): List<RecordFileInfoV1> {
    val recordFileInfos = ArrayList<RecordFileInfoV1>()
    this?.forEach {
        val recordFileInfo = RecordFileInfoV1()
        recordFileInfo.ch = channelId
        // Cloning keeps the copy from sharing its char array with the source record, because the
        // arraycopy below writes into it.
        recordFileInfo.filename = it.filename.clone()
        // overwrite the copied name with the path of the other stream
        val swappedName = swapRecordIdStream(String(recordFileInfo.filename)).toCharArray()
        // Overwrites only the start of the cloned array, so characters past swappedName.size keep
        // their old values; arraycopy throws IndexOutOfBoundsException if the swapped path is
        // longer than the array.
        System.arraycopy(swappedName, 0, recordFileInfo.filename, 0, swappedName.size)
        recordFileInfo.size = it.size
        recordFileInfo.starttime = it.starttime
        recordFileInfo.endtime = it.endtime
        recordFileInfo.fileStartTime = it.fileStartTime
        recordFileInfo.fileEndTime = it.fileEndTime
        recordFileInfo.driveno = it.driveno
        recordFileInfo.startcluster = it.startcluster
        recordFileInfo.nRecordFileType = it.nRecordFileType
        recordFileInfo.bImportantRecID = it.bImportantRecID
        recordFileInfo.bHint = it.bHint
        recordFileInfo.bRecType = it.bRecType
        recordFileInfo.framenum = it.framenum
        recordFileInfos.add(recordFileInfo)
    }
    return recordFileInfos
}
//修改双目内容  主目录中文件名上的录制流 001替换成002 002替换成001
fun swapRecordIdStream(recordId: String): String {
    // Trailing empty pieces are dropped, and a leading slash gives an empty first piece, so for
    // "/a/b/c/001/x" paths[4] is "001".
    val paths = recordId.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    // Paths with fewer than five pieces come back unchanged.
    if (paths.size < 5) return recordId
    // Any value other than 001, not only 002, becomes 001.
    if (paths[4] == "001") paths[4] = "002"
    else paths[4] = "001"
    val builder = StringBuilder()
    // Empty pieces are skipped, so repeated slashes collapse and the result always starts with a
    // slash; for example, "/a/b/c/002/x" becomes "/a/b/c/001/x".
    for (path in paths) {
        if (!TextUtils.isEmpty(path)) {
            builder.append("/")
            builder.append(path)
        }
    }
    return builder.toString()
}
