/*
 * Converts push time windows between PushTimeSection and "HH:mm-HH:mm" strings and shows a
 * bottom-sheet picker for editing one. parsePushTime is the shared parser. formatPushTimeStr runs
 * it and inserts a localized cross-day marker before the end time when the window wraps past
 * midnight. The dialog keeps four local hour and minute values that the wheel listeners update,
 * and it builds a section from them only when confirm is tapped. PushTimeHelper exposes the same
 * four functions as static members.
 */
package com.mm.android.devicemodule.devicemanager_phone.widget

import android.view.LayoutInflater
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ext.getString
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.WheelVerticalView
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.adapters.NumericWheelAdapter
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2
import resources6.StyleIds

/**
 * A null bean yields an empty string through orEmpty. Otherwise, for example, (8, 5, 22, 0)
 * becomes "08:05-22:00".
 */
fun toTimeString(bean: PushTimeSection?): String {
    val pushTime = bean?.run {
        "${beginHour.padTwoDigits()}:${beginMinute.padTwoDigits()}" +
                "-" +
                "${endHour.padTwoDigits()}:${endMinute.padTwoDigits()}"
    }.orEmpty()
    LogUtil.i("blue", "convertPushTimeBeanToStr pushTime = $pushTime")
    return pushTime
}

fun parsePushTime(msgPushTime: String?): PushTimeSection {
    // Starts from the full-day window 00:00-23:59 and overwrites fields as they parse; a null
    // string returns this default unchanged.
    val defaultPushTime = PushTimeSection(0, 0, 23, 59)
    msgPushTime ?: return defaultPushTime
    try {
        // Parts after the second are ignored, so "08:00-12:00-18:00" reads as 08:00-12:00. A
        // string without "-" keeps all defaults.
        val timeArr = msgPushTime.split("-")
        if (timeArr.size >= 2) {
            val begin = timeArr[0].split(":")
            if (begin.size >= 2) {
                // Each non-numeric field falls back on its own: begin hour and minute to 0, end
                // hour to 23, end minute to 59. So "ab:30-12:xx" gives 00:30-12:59. A side without
                // a colon keeps both of its defaults.
                val pushTimeBeginHour = begin[0].toIntOrNull() ?: 0
                defaultPushTime.beginHour = pushTimeBeginHour
                val pushTimeBeginMinute = begin[1].toIntOrNull() ?: 0
                defaultPushTime.beginMinute = pushTimeBeginMinute
            }
            val end = timeArr[1].split(":")
            if (end.size >= 2) {
                val pushTimeEndHour = end[0].toIntOrNull() ?: 23
                defaultPushTime.endHour = pushTimeEndHour
                val pushTimeEndMinute = end[1].toIntOrNull() ?: 59
                defaultPushTime.endMinute = pushTimeEndMinute
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return defaultPushTime
}

fun formatPushTimeStr(msgPushTime: String?): String {
    // If formatting throws, the raw input is returned, or an empty string for null. A null input
    // reaches the parser's default, though, so it formats as "00:00-23:59".
    var formatTime = msgPushTime.orEmpty()
    try {
        val pushTimeSectionBean = parsePushTime(msgPushTime)
        // An end at or before the start counts as crossing midnight, and equal times count too.
        // "22:00-06:00" becomes "22:00-", then the marker, then "06:00".
        val span: Boolean = (pushTimeSectionBean.beginHour > pushTimeSectionBean.endHour) || (pushTimeSectionBean.beginHour == pushTimeSectionBean.endHour && pushTimeSectionBean.beginMinute >= pushTimeSectionBean.endMinute)
        val crossDayText = StringRes2.common_define_end_cross_day.getString()
        val spanText = if (span) crossDayText else ""
        formatTime = "${pushTimeSectionBean.beginHour.padTwoDigits()}:${pushTimeSectionBean.beginMinute.padTwoDigits()}-" +
                "${spanText}${pushTimeSectionBean.endHour.padTwoDigits()}:${pushTimeSectionBean.endMinute.padTwoDigits()}"
    } catch (e: Exception) {
        e.printStackTrace()
    }
    LogUtil.i("blue", "convertPushTimeToStr pushTime = $formatTime")
    return formatTime
}

/**
 * Zero-pads values below 10: 5 becomes "05", while 12 stays "12".
 */
private fun Int.padTwoDigits(): String {
    return if (this < 10) {
        "0$this"
    } else {
        this.toString()
    }
}

/**
 * s is the dialog title. A null initial opens at 00:00-23:59. function receives the chosen section
 * on confirm, and onCancel runs on the cancel button.
 */
fun FragmentActivity.showPushTimeDialog(s: String?, initial: PushTimeSection?, onCancel: (() -> Unit)?, function: ((PushTimeSection) -> Unit)?) {
    val contentView = LayoutInflater.from(this).inflate(ResourceIds2.pushTimeDialogLayout, null, false)
    val bottomDialog = BottomSheetDialog(this, StyleIds.bottomSheetDialogStyle)
        .apply {
            setDismissWithAnimation(true)
            setContentView(contentView)
        }
    // Captured and mutated by the wheel listeners, these locals carry the current wheel values to
    // the confirm handler.
    var beginHour = initial?.beginHour ?: 0
    var beginMinute = initial?.beginMinute ?: 0
    var endHour = initial?.endHour ?: 23
    var endMinute = initial?.endMinute ?: 59
    // The hour adapter and the minute adapter are each shared by a begin wheel and an end wheel.
    // Their ranges start at 0, so an item index equals its value, and setCurrentItem(hour) selects
    // that hour.
    val hourAdapter = NumericWheelAdapter(this, 0, 23, "%02d").apply {
        setTextSize(16)
        setItemResource(ResourceIds2.wheelItemLayout)
        setItemTextResource(ResourceIds.resourceId_ew)
    }
    val minuteAdapter = NumericWheelAdapter(this, 0, 59, "%02d").apply {
        setTextSize(16)
        setItemResource(ResourceIds2.wheelItemLayout)
        setItemTextResource(ResourceIds.resourceId_ew)
    }
    contentView.apply {
        findViewById<WheelVerticalView>(ResourceIds.beginHourWheel).apply {
            viewAdapter = hourAdapter
            isCyclic = true
            setInterpolator(AnticipateOvershootInterpolator())
            // The third listener argument is the new item index, which is also the hour, because
            // the adapter starts at 0.
            addChangingListener { _, _, _beginHour ->
                _beginHour.also {
                    beginHour = it
                }
            }
            // The variable already holds this value, so it ends up the same whether or not setting
            // the item triggers the listener.
            setCurrentItem(beginHour)
        }
        findViewById<WheelVerticalView>(ResourceIds.beginMinuteWheel).apply {
            viewAdapter = minuteAdapter
            isCyclic = true
            setInterpolator(AnticipateOvershootInterpolator())
            addChangingListener { _, _, _beginMinute ->
                _beginMinute.also {
                    beginMinute = it
                }
            }
            setCurrentItem(beginMinute)
        }
        findViewById<WheelVerticalView>(ResourceIds.endHourWheel).apply {
            viewAdapter = hourAdapter
            isCyclic = true
            setInterpolator(AnticipateOvershootInterpolator())
            addChangingListener { _, _, _endHour ->
                _endHour.also {
                    endHour = it
                }
            }
            setCurrentItem(endHour)
        }
        findViewById<WheelVerticalView>(ResourceIds.endMinuteWheel).apply {
            viewAdapter = minuteAdapter
            isCyclic = true
            setInterpolator(AnticipateOvershootInterpolator())
            addChangingListener { _, _, _endMinute ->
                _endMinute.also {
                    endMinute = it
                }
            }
            setCurrentItem(endMinute)
        }
        findViewById<TextView>(ResourceIds.titleText).text = s

        // Dismisses first, then reports the current locals. A wheel the user never moved reports
        // its initial value.
        findViewById<TextView>(ResourceIds.confirmButton).setOnClickListener {
            bottomDialog.dismiss()
            function?.invoke(PushTimeSection(beginHour, beginMinute, endHour, endMinute))
        }
        findViewById<TextView>(ResourceIds.cancelButton).setOnClickListener {
            bottomDialog.dismiss()
            // Only this button calls onCancel; no dismiss or cancel listener is set on the dialog.
            onCancel?.invoke()
        }
    }
    bottomDialog.show()
}

/** The helpers above under the name that their callers use, from Java and Kotlin: PushTimeHelper.x(...). */
object PushTimeHelper {
    @JvmStatic
    fun toTimeString(bean: PushTimeSection?): String = com.mm.android.devicemodule.devicemanager_phone.widget.toTimeString(bean)

    @JvmStatic
    fun parsePushTime(msgPushTime: String?): PushTimeSection = com.mm.android.devicemodule.devicemanager_phone.widget.parsePushTime(msgPushTime)

    @JvmStatic
    fun formatPushTimeStr(msgPushTime: String?): String = com.mm.android.devicemodule.devicemanager_phone.widget.formatPushTimeStr(msgPushTime)

    /**
     * The activity becomes an explicit first parameter because the top-level function is an
     * extension on FragmentActivity.
     */
    @JvmStatic
    fun showPushTimeDialog(activity: FragmentActivity, s: String?, initial: PushTimeSection?, onCancel: (() -> Unit)?, function: ((PushTimeSection) -> Unit)?) =
        activity.showPushTimeDialog(s, initial, onCancel, function)
}
