/*
 * A time picker made of three wheels for hour (01–12), minute (00–59) and AM/PM, inflated from a
 * layout resource and styled the same way by setupWheel. Each wheel change updates one of the
 * three properties and then calls notifyListener, which converts the 12-hour state to a 24-hour
 * hour before reporting it. Setting the properties or calling setHourIn24Hours from code moves the
 * wheels but does not notify. The views must be found in init before initView runs, because the
 * property setters and setupWheel touch them.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtedex.core.ui.pickerview.view.WheelPicker
import listener2.In12HourListener
import listener2.IntPairListener
import resources6.ResourceIds
import resources6.ResourceIds2

class TimePicker12Hours @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val hoursPicker: WheelPicker<String>
    private val minutesPicker: WheelPicker<String>
    private val amPmPicker: WheelPicker<String>

    /**
     * Hour 1 is at wheel position 0, so 12 maps to position 11. The wheel is only moved when the
     * value actually changes.
     */
    var currentHourIn12Hours = 1
        set(value) {
            if (value != field) {
                hoursPicker.setCurrentPosition(value - 1, false)
            }
            field = value
        }

    /**
     * The AM/PM list is ordered AM then PM, which makes true position 0 and false position 1.
     */
    var isAm = true
        set(value) {
            if (value != field) {
                amPmPicker.setCurrentPosition(if (value) 0 else 1, false)
            }
            field = value
        }

    /**
     * The minute list starts at 00, so the minute value is also its wheel position, for example 30
     * maps to position 30.
     */
    var currentMinute = 0
        set(value) {
            if (value != field) {
                minutesPicker.setCurrentPosition(value, false)
            }
            field = value
        }

    /**
     * The hour modulo 12 turns 12 into 0. So 12 AM gives 0, 12 PM gives 12 + 0 = 12, and 3 PM
     * gives 12 + 3 = 15.
     */
    val currentHourIn24Hours: Int
        get() {
            val base = if (isAm) 0 else 12
            return base + (currentHourIn12Hours % 12)
        }

    /**
     * Receives (24-hour hour, minute) after every wheel selection, and never after a change made
     * from code.
     */
    var in24HourListener: (IntPairListener)? = null

    // Not supported: always reports no listener and ignores assignments
    var in12HourListener: In12HourListener?
        get() = null
        set(value) {}

    init {
        LayoutInflater.from(context).inflate(ResourceIds2.time_picker_12_hours, this)
        hoursPicker = findViewById(ResourceIds.wp_hours)
        minutesPicker = findViewById(ResourceIds.wp_minutes)
        amPmPicker = findViewById(ResourceIds.wp_am_pm)
        initView()
        // isAm already starts as true, so this assignment does not move the wheel. The AM/PM wheel
        // stays at position 0, where setupWheel left it.
        isAm = true
    }

    private fun initView() {
        // Produces "01" to "12", and item.toInt() in onHourSelected parses these back to 1–12.
        val hours = (1..12).map { it.format() }
        setupWheel(hoursPicker, hours).setOnWheelChangeListener(::onHourSelected)

        val minutes = (0..59).map { it.format() }
        setupWheel(minutesPicker, minutes).setOnWheelChangeListener(::onMinuteSelected)

        val amPm = listOf("AM", "PM")
        // setCyclic(false) is applied after setupWheel because setupWheel turns cycling on for
        // every wheel.
        setupWheel(amPmPicker, amPm)
            .apply { setCyclic(false) }
            .setOnWheelChangeListener(::onAmPmSelected)
    }

    /**
     * Applies the shared text sizes, colours, fade and size changers, and finally selects position
     * 0. Callers rely on the returned wheel to chain the listener.
     */
    fun <T> setupWheel(wheel: WheelPicker<T>, list: List<T>): WheelPicker<T> {
        return wheel.apply {
            setDataList(list)
            setTextSize(72)
            setTextColor(Color.BLACK)
            setTextGradual(true)
            setSelectedItemTextSize(75)
            setSelectedItemTextColor(Color.BLACK)
            setCyclic(true)
            setItemHeightSpace(0)
            setAlphaChanger(AlphaChanger())
            setTextSizeChanger(TextSizeChanger())
            setCurrentPosition(0, false)
        }
    }

    private fun onHourSelected(item: String, index: Int) {
        // The value comes from the item text, not the index. For example, "07" becomes 7.
        currentHourIn12Hours = item.toInt()
        notifyListener()
    }

    private fun onMinuteSelected(item: String, index: Int) {
        currentMinute = item.toInt()
        notifyListener()
    }

    private fun onAmPmSelected(item: String?, index: Int) {
        // Any item other than exactly "AM" counts as PM.
        isAm = (item == "AM")
        notifyListener()
    }

    fun notifyListener() {
        in24HourListener?.accept(currentHourIn24Hours, currentMinute)
    }

    /**
     * Expects hour in 0–23. For example, 0 becomes AM 12, 9 becomes AM 9, 12 becomes PM 12, and 13
     * becomes PM 1. The listener is not notified.
     */
    fun setHourIn24Hours(hour: Int) {
        isAm = hour < 12
        currentHourIn12Hours = if (isAm) {
            if (hour == 0) 12 else hour
        } else {
            if (hour == 12) 12 else hour - 12
        }
    }

    /**
     * Zero-pads to two digits, so 5 becomes "05". The format uses the default locale.
     */
    private fun Int.format(): String = String.format("%02d", this)

    /**
     * Fades items according to the position value the wheel passes in: 0 is fully opaque, 1 is at
     * 0.8, and every other position is at 0.2.
     */
    private class AlphaChanger : WheelPicker.ItemAlphaChanger {
        override fun changeAlpha(position: Int): Float {
            return when (position) {
                0 -> 1.0f
                1 -> 0.8f
                else -> 0.2f
            }
        }
    }

    private class TextSizeChanger : WheelPicker.ItemTextSizeChanger {
        override fun changeTextSize(position: Int, textSize: Int): Int {
            val ratio = when (position) {
                0 -> 1.0f
                1 -> 0.88f
                else -> 0.8f
            }
            // The result is truncated. For example, a textSize of 72 at position 1 gives 72 × 0.88
            // = 63.36, which becomes 63.
            return (textSize * ratio).toInt()
        }
    }

    companion object
}
