/*
 * Turns device record entries into the timeline. buildTimeline skips entries without a positive
 * length, maps each remaining one to a list entry and a clip span, then inserts a title entry
 * before each run of entries in the same hour. parseTimestamp gives the length used for that check
 * and for the text from formatDuration. NetTime.toMillis gives the millisecond bounds stored on
 * both outputs, and clips get stacking levels from a running maximum end time.
 */
package com.galtedex.core.ui.timebar

import android.os.Build
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import com.ralrevel.utils.DstUtils

/**
 * Reads text in the yyyy-MM-dd HH:mm:ss layout as local time in the default zone, returning 0 when
 * parsing fails.
 */
private fun parseTimestamp(time: String): Long =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        try {
            // Where a clock change repeats an hour, the earlier offset is chosen.
            LocalDateTime.parse(time, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.getDefault()))
                .atZone(ZoneId.systemDefault())
                .withEarlierOffsetAtOverlap()
                .toInstant()
                .toEpochMilli()
        } catch (_: Exception) {
            0L
        }
    } else {
        try {
            // Before API 26 the legacy formatter parses the same layout; a null or failing parse
            // gives 0.
            val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            fmt.parse(time)?.time ?: 0L
        } catch (_: Exception) { 0L }
    }

/**
 * Empty input, or input where no entry has a positive length, gives a new timeline with both lists
 * empty.
 */
fun List<RecordInfoCompat>.buildTimeline(): RecordTimeline {
    val infos = mutableListOf<RecordFileInfo>()
    val clips = ArrayList<TimeSpan>()
    val tempList = mutableListOf<RecordFileInfo>()

    if (isNotEmpty()) {
        var level = -1
        var preEnd = 0L
        for (info in this) {
            // Length in ms from the parsed text of both ends; it feeds the skip check and the
            // duration text.
            val duration = parseTimestamp(info.endTime.toString()) -
                    parseTimestamp(info.startTime.toString())
            if (duration <= 0) continue
            // Stored bounds come from toMillis, not from the parsed text.
            val startMs = info.startTime.toMillis()
            val endMs = info.endTime.toMillis()
            // DstUtils converts each bound against the start date's time in the default zone; the
            // results become the first two values of both the entry and the span.
            val startTime = DstUtils.getElapsedSeconds(startMs, info.startDate.time, TimeZone.getDefault())
            val endTime = DstUtils.getElapsedSeconds(endMs, info.startDate.time, TimeZone.getDefault())
            // handleDate groups entries by hour: in the layout above, index 11 starts the hour and
            // the first colon ends it, so HH:mm:ss becomes HH:00.
            val rfi = RecordFileInfo(startTime, endTime, false).apply {
                handleDate = info.startTime
                    .toString().let { it.substring(11, it.length) }
                    .let { it.substring(0, it.indexOf(":")) } + ":00"
                thumbnail = info.thumbnail
                encryptSecret = info.encryptSecret
                isCloudStorage = info.isCloudStorage
                fileName = String(info.filename)
                fileDuration = formatDuration(duration)
                this.startTime = startMs
                this.endTime = endMs
                coverImage = info.coverImage
                // Only 102 and 103 are copied; other types leave the entry's default.
                if (info.videoType == 102) {
                    videoType = 102
                } else if (info.videoType == 103) {
                    videoType = 103
                }
                recordEventCategory = info.recordEventCategory
            }
            tempList.add(rfi)
            TimeSpan(startTime, endTime).apply {
                setAnchor(startMs)
                setDuration(endMs)
                setLabel(info.encryptSecret)
                setSelected(info.isCloudStorage)
                if (info.videoType == 102) index = 102
                else if (info.videoType == 103) index = 103
                // a clip ending at or after the latest end seen so far opens the next level
                if (endMs >= preEnd) {
                    preEnd = endMs
                    level++
                }
                // With ends 10, 20 and 15 the levels run 0, 1, 1: a clip ending before the running
                // maximum shares the level of the clip that set it, while ends that never drop
                // give each clip its own level.
                setLevel(level)
            }.also(clips::add)
        }
        // The first title is added before the loop with the first hour, so the loop's first entry
        // matches it and adds no second title.
        var tempHandleDate: String? = null
        if (tempList.isNotEmpty()) {
            tempHandleDate = tempList[0].handleDate
            // Title entries carry -1 for both bounds and true as the third value.
            RecordFileInfo(-1, -1, true).apply { handleDate = tempHandleDate }.let(infos::add)
        }
        // a title entry precedes each run of files sharing the same hour
        tempList.forEach {
            // Titles mark changes between neighbors only: hours A, A, B, A give title A, two
            // files, title B, one file, title A, one file.
            if (it.handleDate != tempHandleDate) {
                tempHandleDate = it.handleDate
                RecordFileInfo(-1, -1, true).apply {
                    handleDate = tempHandleDate
                }.let(infos::add)
            }
            infos.add(it)
        }
    }
    return RecordTimeline(infos, clips)
}

/**
 * Truncates to whole seconds and folds hours into minutes without padding: 3,725,000 ms gives 1 h,
 * 2 min and 5 s, printed as 62'5".
 */
fun formatDuration(time: Long): String {
    val hours = time / (60 * 1000 * 60)
    val minutes = (time - hours * (60 * 1000 * 60)) / (60 * 1000)
    val seconds = ((time - hours * (60 * 1000 * 60)) - minutes * (60 * 1000)) / 1000
    return "${(minutes + hours * 60)}'$seconds\""
}

/**
 * Builds the moment in the default time zone, turning the 1-based month into Calendar's 0-based
 * one; milliseconds are zeroed because getInstance starts from the current time and would
 * otherwise keep its milliseconds.
 */
fun NetTime.toMillis(): Long {
    return Calendar.getInstance().apply {
        set(dwYear.toInt(), dwMonth.toInt() - 1, dwDay.toInt(),
            dwHour.toInt(), dwMinute.toInt(), dwSecond.toInt())
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
