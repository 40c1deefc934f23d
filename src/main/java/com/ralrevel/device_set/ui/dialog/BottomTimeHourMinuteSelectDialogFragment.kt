/*
 * Shows a bottom dialog with four wheel pickers for choosing a start and an end time of day, and
 * hands the chosen hours and minutes to an OnTimeSelectListener. newInstance stores an optional
 * "HH:mm-HH:mm" string in the arguments. initView parses that string into startTime and endTime.
 * initData fills the wheels and positions them, falling back to the current time when parsing did
 * not yield both pairs. loadData wires the buttons and a shared wheel listener; after any wheel
 * selection, clampEnd keeps the end from falling before the start.
 */
package com.ralrevel.device_set.ui.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.ralrevel.device_set.databinding.SmbDeviceSetBottomTimeHourMinuteSelectDialogLayoutBinding
import com.galtedex.core.ui.pickerview.view.WheelPicker
import java.io.Serializable
import java.util.Calendar
import resources4.StringIds

class BottomTimeHourMinuteSelectDialogFragment(private var mListener: OnTimeSelectListener? = null)
    : BottomDialogBaseFragment<SmbDeviceSetBottomTimeHourMinuteSelectDialogLayoutBinding>(SmbDeviceSetBottomTimeHourMinuteSelectDialogLayoutBinding::inflate) {


    companion object {
        val CLASS_TAG: String = BottomTimeHourMinuteSelectDialogFragment::class.java.simpleName
        /**
         * Returns null without creating anything when there is no FragmentManager; otherwise it
         * shows the fragment at once under CLASS_TAG and returns it.
         */
        fun newInstance(manager: FragmentManager?, time: String?, listener: OnTimeSelectListener?): BottomTimeHourMinuteSelectDialogFragment? {
            if (manager == null) {
                return null
            } else {
                val tag = CLASS_TAG
                val fragment = BottomTimeHourMinuteSelectDialogFragment(listener)
                // parameter
                val bundle = Bundle()
                // A null time is stored as an empty string, which initView cannot split into two
                // parts, so the current time is used instead.
                bundle.putString("time", time ?: "")
                fragment.arguments = bundle
                // show
                fragment.show(manager, tag)
                return fragment
            }
        }
    }

    /**
     * The hours are 0..23 and the minutes 0..59, taken from the Item values rather than from wheel
     * positions.
     */
    interface OnTimeSelectListener {
        fun onTimeSelected(fragment: BottomTimeHourMinuteSelectDialogFragment, startHour: Int, startMinute: Int, endHour: Int, endMinute: Int)
    }

    /**
     * initView fills each list with [hour, minute] only when that side parses. initData uses them
     * only when both lists have size 2, so it relies on initView having run first.
     */
    private var startTime: MutableList<Int> = mutableListOf()
    private var endTime: MutableList<Int> = mutableListOf()

    /**
     * The 0..23 and 0..59 sequences are each repeated this many times, giving 2424 hour rows and
     * 6060 minute rows.
     */
    private val cycleCount = 101
    /**
     * position is the index in its list, name is the zero-padded label, and value is the hour or
     * minute that row stands for.
     */
    data class Item(val position: Int, val name: String, val value: Int) : Serializable

    private val hours = mutableListOf<Item>()
    private val minutes = mutableListOf<Item>()
    /**
     * Set while clampEnd moves the end wheels, so a wheel callback raised by that move returns at
     * once instead of clamping again.
     */
    private var adjusting = false


        /**
         * Converts the end wheels to minutes since midnight, e.g. 09:30 gives 570. Any copy of a
         * value maps to the same number because the lookup goes through Item.value.
         */
        private fun endMinutes(): Int = hours[binding.pickerHourEnd.getCurrentPosition()].value * 60 + minutes[binding.pickerMinuteEnd.getCurrentPosition()].value


        private fun startMinutes(): Int = hours[binding.pickerHourStart.getCurrentPosition()].value * 60 + minutes[binding.pickerMinuteStart.getCurrentPosition()].value


        /**
         * If the end is earlier than the start, it sets the end to exactly the start. Equal times
         * are allowed.
         */
        private fun clampEnd() {
        if (adjusting) return
        val startTotalMinutes = startMinutes()
        val endTotalMinutes = endMinutes()
        if (endTotalMinutes >= startTotalMinutes) return
        adjusting = true
        try {
            val h = startTotalMinutes / 60
            val m = startTotalMinutes % 60
            // move the end pickers to the start time within their current cycle
            val hMap = (binding.pickerHourEnd.getCurrentPosition() / 24 * 24 + h).coerceIn(0, hours.size - 1)
            val mMap = (binding.pickerMinuteEnd.getCurrentPosition() / 60 * 60 + m).coerceIn(0, minutes.size - 1)
            binding.pickerHourEnd.setCurrentPosition(hMap, false)
            binding.pickerMinuteEnd.setCurrentPosition(mMap, false)
        } finally {
            // Cleared in finally, so an exception while moving the wheels cannot leave clamping
            // disabled.
            adjusting = false
        }
    }

    override fun loadData() {
        super.loadData()
        binding.viewOutside.setOnClickListener {
            dismiss()
        }
        // swallow clicks on the content
        binding.layoutContent.setOnClickListener {

        }
        binding.layoutTitle.tvCancel.setOnClickListener {
            dismiss()
        }
        // Reads the four wheels straight from their positions; the fragment is passed to the
        // listener, and this handler does not dismiss it.
        binding.layoutTitle.tvConfirm.setOnClickListener {
            val startHour = hours[binding.pickerHourStart.getCurrentPosition()].value
            val startMinute = minutes[binding.pickerMinuteStart.getCurrentPosition()].value
            val endHour = hours[binding.pickerHourEnd.getCurrentPosition()].value
            val endMinute = minutes[binding.pickerMinuteEnd.getCurrentPosition()].value
            mListener?.onTimeSelected(this, startHour, startMinute, endHour, endMinute)
        }

        // The same listener serves all four wheels, so a change on either side re-checks the
        // ordering.
        val listener: WheelPicker.OnWheelChangeListener<String> = object: WheelPicker.OnWheelChangeListener<String> {
            override fun onWheelSelected(item: String, position: Int) {
                clampEnd()
            }
        }
        binding.pickerHourStart.setOnWheelChangeListener(listener)
        binding.pickerMinuteStart.setOnWheelChangeListener(listener)
        binding.pickerHourEnd.setOnWheelChangeListener(listener)
        binding.pickerMinuteEnd.setOnWheelChangeListener(listener)
    }

    override fun initData() {
        super.initData()
        // values
        repeat(cycleCount) {
            for (hour in 0..23) {
                hours += Item(hours.size , if (hour < 10) "0$hour" else "$hour", hour)
            }
        }
        repeat(cycleCount) {
            for (minute in 0..59) {
                minutes += Item(minutes.size , if (minute < 10) "0$minute" else "$minute", minute)
            }
        }
        // adapter
        binding.pickerHourStart.setDataList(hours.map { it.name })
        binding.pickerMinuteStart.setDataList(minutes.map { it.name })
        binding.pickerHourEnd.setDataList(hours.map { it.name })
        binding.pickerMinuteEnd.setDataList(minutes.map { it.name })
        // position
        val calendar = Calendar.getInstance()

        var startHour = calendar.get(Calendar.HOUR_OF_DAY)
        var startMinute = calendar.get(Calendar.MINUTE)
        var endHour = calendar.get(Calendar.HOUR_OF_DAY)
        var endMinute = calendar.get(Calendar.MINUTE)
        // A parsed start without a parsed end, or the other way round, is ignored, and both sides
        // fall back to the current time.
        if (startTime.size == 2 && endTime.size == 2) {
            startHour = startTime[0]
            startMinute = startTime[1]
            endHour = endTime[0]
            endMinute = endTime[1]
        }
        // cycleCount / 2 is 50, so 08:05 lands at hour position 1208 and minute position 3005, the
        // copy in the middle.
        binding.pickerHourStart.setCurrentPosition(cycleCount/2 * 24 + startHour, false)
        binding.pickerMinuteStart.setCurrentPosition(cycleCount/2 * 60 + startMinute, false)
        binding.pickerHourEnd.setCurrentPosition(cycleCount/2 * 24 + endHour, false)
        binding.pickerMinuteEnd.setCurrentPosition(cycleCount/2 * 60 + endMinute, false)
    }

    override fun initView() {
        binding.layoutTitle.tvTitle.setText(getString(StringIds.timeSelectTitle))
        // hours-minutes
        binding.pickerHourStart.setCyclic(false)
        binding.pickerMinuteStart.setCyclic(false)
        binding.pickerHourEnd.setCyclic(false)
        binding.pickerMinuteEnd.setCyclic(false)
        // parameters
        val arguments: Bundle? = this.arguments
        var timeString: String? = arguments?.getString("time")
        if (timeString == null) {
            timeString = ""
        }
        timeString = timeString.trim()
        // Expects "start-end", each side "H:m". A negative number adds another "-" and gives more
        // than two parts, so that string is ignored.
        val array = timeString.split("-")
        if (array.size == 2) {
            val startTimeString = array[0].trim();
            val endTimeString = array[1].trim();
            val startTime = startTimeString.split(":")
            val endTime = endTimeString.split(":")
            // The minute is clamped to 0..59 first. An out-of-range hour then resets both parts to
            // a boundary, so "25:10" becomes 23:59 and "08:75" becomes 08:59.
            if (startTime.size == 2) {
                var startHour = startTime[0].toIntOrNull()
                var startMinute = startTime[1].toIntOrNull()
                if (startHour != null && startMinute != null) {
                    if (startMinute < 0) {
                        startMinute = 0
                    } else if (startMinute > 59) {
                        startMinute = 59
                    }

                    if (startHour < 0) {
                        startHour = 0
                        startMinute = 0
                    } else if (startHour > 23) {
                        startHour = 23
                        startMinute = 59
                    }

                    this.startTime.add(startHour)
                    this.startTime.add(startMinute)
                }
            }

            if (endTime.size == 2) {
                var endHour = endTime[0].toIntOrNull()
                var endMinute = endTime[1].toIntOrNull()
                if (endHour != null && endMinute != null) {
                    if (endMinute < 0) {
                        endMinute = 0
                    } else if (endMinute > 59) {
                        endMinute = 59
                    }

                    if (endHour < 0) {
                        endHour = 0
                        endMinute = 0
                    } else if (endHour > 23) {
                        endHour = 23
                        endMinute = 59
                    }

                    this.endTime.add(endHour)
                    this.endTime.add(endMinute)
                }
            }
        }
    }
}
