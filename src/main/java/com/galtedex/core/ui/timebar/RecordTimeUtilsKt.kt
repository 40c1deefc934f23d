/*
 * Turns a list of recorder entries into the data behind the timeline screen. buildRecordTimeline
 * drops entries whose parsed length is not positive and builds a grid item and a time-bar item for
 * each remaining entry. It then gives the bar items window indices by end time and inserts an hour
 * title before each run of grid items that share an hour label. parseDateTime measures durations
 * from the entries' text form, while toEpochMillis gives the start and end stamps from their
 * fields.
 */
package com.galtedex.core.ui.timebar

import android.annotation.SuppressLint
import android.os.Build
import com.ralrevel.utils.adjustToTimeZone
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * 按 yyyy-MM-dd HH:mm:ss 解析时间字符串为毫秒时间戳，解析失败时返回 0。
 */
@SuppressLint("NewApi")
private fun parseDateTime(time: String): Long {
    // On API 26 and above java.time is used, and during a daylight-saving overlap the earlier
    // offset is taken, so an ambiguous local time maps to its first occurrence.
    return if (Build.VERSION.SDK_INT >= 26) { // Build.VERSION_CODES.O
        try {
            LocalDateTime.parse(time, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.getDefault()))
                .atZone(ZoneId.systemDefault()).withEarlierOffsetAtOverlap().toInstant().toEpochMilli()
        } catch (e: Exception) {
            0
        }
    } else {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            val date = inputFormat.parse(time) ?: return 0
            date.time
        } catch (e: Exception) {
            0
        }
    }
}

/**
 * 把录像数据转成带日期标题的栅格列表和时间条片段。
 */
fun List<RecordInfoCompat>.buildRecordTimeline(): RecordTimeLineModel {
    val gridRecords = ArrayList<RecordFileInfo>()
    val scaleRecords = ArrayList<TimeBarItem>()
    val records = ArrayList<RecordFileInfo>()
    if (isNotEmpty()) {
        var previousHandleDate: String? = null
        var previousEnd: Long = 0
        var index = -1
        for (i in indices) {
            val date = get(i)
            // A zero or negative result skips the entry, and that includes the case where both
            // sides fail to parse and each returns 0.
            val duration = parseDateTime(date.endTime.toString()) - parseDateTime(date.startTime.toString())
            if (duration > 0) {
                val startMillis = date.startTime.toEpochMillis()
                val endMillis = date.endTime.toEpochMillis()
                val startDate = date.startDate
                val zone = TimeZone.getDefault()
                val startDateMillis = startDate.time
                val zonedStart = adjustToTimeZone(startMillis, startDateMillis, zone)
                val zonedEnd = adjustToTimeZone(endMillis, startDateMillis, zone)
                val record = RecordFileInfo(zonedStart, zonedEnd, false).apply {
                    val startTimeStr = date.startTime.toString()
                    // Takes the text from index 11 onward, keeps it up to the first colon and
                    // appends :00, so a time part of 13:45:10 gives the label 13:00; text shorter
                    // than 12 characters or with no colon makes substring throw.
                    val startDateTimeStr = startTimeStr.substring(11, startTimeStr.length)
                    setHandleDate(startDateTimeStr.substring(0, startDateTimeStr.indexOf(":")) + ":00")
                    setThumbnail(date.thumbnail)
                    setEncryptSecret(date.encryptSecret)
                    setCloudStorage(date.isCloudStorage)
                    setFileName(String(date.filename))
                    setFileDuration(formatDuration(duration))
                    setStartTime(startMillis)
                    setEndTime(endMillis)
                    setCoverImage(date.coverImage)
                    if (date.videoType == 102) {
                        setVideoType(102)
                    } else if (date.videoType == 103) {
                        setVideoType(103)
                    }
                    setRecordEventCategory(date.recordEventCategory)
                }

                records.add(record)

                val timeBarItem = TimeBarItem(
                    zonedStart,
                    zonedEnd
                ).apply {
                    setStartTime(startMillis)
                    setEndTime(endMillis)
                    setEncryptSecret(date.encryptSecret)
                    setCloudStorage(date.isCloudStorage)
                    if (date.videoType == 102) {
                        videoType = 102
                    } else if (date.videoType == 103) {
                        videoType = 103
                    }
                }

                // An entry ending before the furthest end seen so far shares the current index;
                // otherwise the index and the furthest end both advance. Ends of 10, 20, 15 and 30
                // give indices 0, 1, 1 and 2.
                if (endMillis < previousEnd) {
                    timeBarItem.setWindowIndex(index)
                } else {
                    previousEnd = endMillis
                    index++
                    timeBarItem.setWindowIndex(index)
                }
                scaleRecords.add(timeBarItem)
            }
        }

        if (records.size > 0) {
            previousHandleDate = records[0].handleDate
            // Title rows use -1 for both times; the first title takes the first record's label, so
            // the loop below adds that record without a second title.
            gridRecords.add(RecordFileInfo(-1, -1, true).apply {
                setHandleDate(previousHandleDate)
            })
        }
        // A title is added only when a label differs from the previous record's label, so grouping
        // follows input order: labels 13:00, 13:00, 14:00, 13:00 produce three titles.
        for (i in 0 until records.size) {
            if (records[i].handleDate == previousHandleDate) {
                gridRecords.add(records[i])
            } else {
                previousHandleDate = records[i].handleDate
                gridRecords.add(RecordFileInfo(-1, -1, true).apply {
                    setHandleDate(previousHandleDate)
                })
                gridRecords.add(records[i])
            }
        }
    }

    return RecordTimeLineModel(gridRecords, scaleRecords)
}

/**
 * 把 NetTime 结构化时间转成本地毫秒时间戳。
 */
fun NetTime.toEpochMillis(): Long {
    // The calendar uses the default time zone, and the 1-based month field is shifted to
    // Calendar's 0-based month.
    val calendar = Calendar.getInstance()
    calendar.set(
        dwYear.toInt(),
        dwMonth.toInt() - 1,
        dwDay.toInt(),
        dwHour.toInt(),
        dwMinute.toInt(),
        dwSecond.toInt()
    )
    // Calendar.set leaves the milliseconds from the current time in place, so they are cleared
    // here to keep the result whole-second.
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}
