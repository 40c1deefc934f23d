/*
 * Converts stored download records and device record-file lists into RecordInfo2 list items, and
 * adds two small helpers for record paths and display height. The record-file conversion also puts
 * an hour header item before each new hour group, so its result mixes header rows and file rows.
 */
package com.mm.android.chb.playphone.playback.download

import android.graphics.Point
import androidx.fragment.app.Fragment
import com.mm.android.chb.playphone.playback.download.bean.RecordDownloadInfo
import com.mm.android.mobilecommon.entity.RecordFileInfoV1
import com.mm.android.mobilecommon.utils.TimeUtils
import com.mm.android.unifiedapimodule.ProviderManager
import com.galtedex.core.ui.timebar.formatDuration
import downloadmodel.RecordInfo2

/**
 * Copies one download record into a list item. A null thumbnail or serial becomes an empty string.
 * The end-minus-start span is multiplied by 1000 before formatting, so start 100 and end 190 give
 * 90000.
 */
fun RecordDownloadInfo.toDownloadItem():RecordInfo2{
    val downloadItem = RecordInfo2()
    downloadItem.startTime = startTime
    downloadItem.endTime = endTime
    downloadItem.duration = formatDuration((downloadItem.endTime - downloadItem.startTime) * 1000)
    downloadItem.fileName = fileName
    downloadItem.thumbnailPath = thumbnailPath ?: ""
    downloadItem.deviceSN = deviceSN ?: ""
    downloadItem.dbChannelId = dbChannelId
    downloadItem.taskIndex = taskIndex
    downloadItem.progress = progress
    downloadItem.state = state
    downloadItem.cloud = isCloud
    return downloadItem
}

fun List<RecordDownloadInfo>.toDownloadItems():List<RecordInfo2>{

    val downloadInfoList = ArrayList<RecordInfo2>()
    if(isNotEmpty()) {
        for (i in indices) {
            val downloadInfo = get(i)
            val downloadItem = RecordInfo2()

            downloadItem.startTime = downloadInfo.startTime
            downloadItem.endTime = downloadInfo.endTime
            downloadItem.fileName = downloadInfo.fileName
            downloadItem.thumbnailPath = downloadInfo.thumbnailPath ?: ""
            downloadItem.duration = formatDuration((downloadItem.endTime - downloadItem.startTime) * 1000)
            downloadItem.deviceSN = downloadInfo.deviceSN ?: ""
            downloadItem.taskIndex = downloadInfo.taskIndex
            downloadItem.progress = downloadInfo.progress
            downloadItem.state = downloadInfo.state
            downloadItem.taskIndex = downloadInfo.taskIndex
            downloadItem.cloud = downloadInfo.isCloud
            downloadItem.dbChannelId = downloadInfo.dbChannelId
            downloadInfoList.add(downloadItem)
        }
    }
    return downloadInfoList
}

fun List<RecordFileInfoV1>.toRecordItems(dbChannelId:Int, deviceSN:String):List<RecordInfo2>{
    val downloadInfoList = ArrayList<RecordInfo2>()
    if(isNotEmpty()){
        // Holds the hour label of the last header added, and each file is compared with it to
        // decide whether a new header is needed.
        var before : String? = ""
        for (i in indices) {
            val filesInfo = get(i)
            val startTime =
                TimeUtils.getStampTime(filesInfo.starttime.toString(), "yyyy-MM-dd HH:mm:ss")
            val endTime =
                TimeUtils.getStampTime(filesInfo.endtime.toString(), "yyyy-MM-dd HH:mm:ss")
            //忽略时间片段为0的
            if (endTime - startTime > 0) {
                // Drops the first 11 characters, the date part of a yyyy-MM-dd HH:mm:ss string,
                // and keeps the clock time.
                var str = filesInfo.starttime.toString().run {
                    substring(11, length)
                }
                val indexOf = str.indexOf(":")
                // Keeps only the hour, so a clock time of 14:25:30 becomes the label 14:00.
                str = str.substring(0, indexOf) + ":00"
                // A header is added at the first index and at each hour change. Files next to each
                // other in the same hour share one header, so the input must be in time order to
                // get one header per hour.
                if (i == 0 || before != str) {
                    val timeInfo = RecordInfo2()
                    timeInfo.deviceSN = deviceSN
                    timeInfo.timeText = str
                    timeInfo.isHeader = true
                    downloadInfoList.add(timeInfo)
                    before = str
                }
                val downloadItem = RecordInfo2()
                downloadItem.startTime = startTime
                downloadItem.endTime = endTime
                downloadItem.fileStartTime = filesInfo.fileStartTime
                downloadItem.fileEndTime = filesInfo.fileEndTime
                downloadItem.timeText = str
                downloadItem.thumbnailPath = ""
                downloadItem.fileName = String(filesInfo.filename)
                downloadItem.isHeader = false
                downloadItem.duration = formatDuration((downloadItem.endTime - downloadItem.startTime) * 1000)
                downloadItem.deviceSN = deviceSN
                // Each file row carries its original file info. Header rows carry only the serial,
                // the hour label and the header flag.
                downloadItem.fileInfo = filesInfo
                downloadItem.dbChannelId = dbChannelId
                downloadInfoList.add(downloadItem)

            }
        }
    }
    return downloadInfoList
}

fun getRecordPaths():Array<String>{
    return ProviderManager.getDMSSMainProvider().getRecordPath("", true)
}

/**
 * Returns the pixel height of the default display, read through the hosting activity. The fragment
 * must be attached, because requireActivity throws otherwise.
 */
fun Fragment.getDisplayHeight():Int{
    val outPoint = Point()
    requireActivity().windowManager.defaultDisplay.getSize(outPoint)
    return outPoint.y
}
