/*
 * Shows a bottom sheet with four wheel pickers for choosing a start time and an end time as hour
 * and minute. showDialog passes the initial range as a string argument. initView parses and clamps
 * it into startTime and endTime, and initData fills the wheels and positions them on that range
 * or, failing that, on the current clock time. Each wheel repeats its values many times and starts
 * in the middle copy, so the non-cyclic pickers can scroll far both ways. On confirm, the selected
 * positions are mapped back to plain values for TimeSelectListener.
 */
package com.ralrevel.device_set.ui.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.ralrevel.device_set.databinding.SmbDeviceSetBottomTimeHourMinuteSelectDialogBinding
import java.io.Serializable
import java.util.Calendar
import resources4.ColorIds
import resources4.StringIds

class BottomTimeHourMinuteSelectDialogFragment(private var listener: TimeSelectListener? = null) :
    BottomDialogBaseFragment<SmbDeviceSetBottomTimeHourMinuteSelectDialogBinding>(SmbDeviceSetBottomTimeHourMinuteSelectDialogBinding::inflate) {

    companion object {
        val TAG2 = BottomTimeHourMinuteSelectDialogFragment::class.java.simpleName
        /**
         * Returns null and shows nothing when there is no FragmentManager; a null time is stored
         * as an empty string, which initView reads as having no range.
         */
        fun showDialog(
            fragmentManager: FragmentManager?, time: String?, listener: TimeSelectListener?
        ): BottomTimeHourMinuteSelectDialogFragment? {
            if (fragmentManager == null) {
                return null
            }
            val dialog = BottomTimeHourMinuteSelectDialogFragment(listener)
            val argument = Bundle()
            argument.putString("time", time ?: "")
            dialog.arguments = argument
            dialog.show(fragmentManager, TAG2)
            return dialog
        }
    }

    /**
     * Each holds hour then minute once parsed; they stay empty when the argument cannot be read,
     * and initData uses them only when both have two entries.
     */
    private var startTime: MutableList<Int> = mutableListOf()
    private var endTime: MutableList<Int> = mutableListOf()
    private val repeatCount = 101
    private val hours = mutableListOf<Item>()
    private val minutes = mutableListOf<Item>()

    override fun initView() {
        mDataBinding.titleBar.setTitleLeft(StringIds.cancel)
        mDataBinding.titleBar.setTitleRight(StringIds.confirm)
        mDataBinding.titleBar.setTextColorRight(ColorIds.confirmText)
        mDataBinding.titleBar.setTitleCenter(StringIds.selectTime)
        mDataBinding.startHourPicker.setCyclic(false)
        mDataBinding.startMinutePicker.setCyclic(false)
        mDataBinding.endHourPicker.setCyclic(false)
        mDataBinding.endMinutePicker.setCyclic(false)
        val time: String? = arguments?.getString("time")//00:00-00:00
        val timeList = time?.trim()?.split("-") ?: emptyList()
        // Input that splits on '-' into anything other than two parts leaves both lists empty.
        if (timeList.size == 2) {
            val startList = timeList[0].trim().split(":")
            val endList = timeList[1].trim().split(":")
            if (startList.size == 2) {
                val start1 = startList[0].toIntOrNull()
                val start2 = startList[1].toIntOrNull()
                if (null != start1 && null != start2) {
                    var start1 = start1
                    var start2 = start2
                    // Minutes are clamped to 0..59 first, and an out-of-range hour then overrides
                    // both, so 25:30 becomes 23:59 and 08:75 becomes 08:59.
                    if (start2 < 0) start2 = 0
                    else if (start2 > 59) start2 = 59
                    if (start1 < 0) {
                        start1 = 0
                        start2 = 0
                    } else if (start1 > 23) {
                        start1 = 23
                        start2 = 59
                    }
                    startTime.add(start1)
                    startTime.add(start2)
                }
            }

            // The end time is parsed independently of the start, so a valid end with an unreadable
            // start still fills endTime, but initData then ignores both.
            if (endList.size == 2) {
                val end1 = endList[0].toIntOrNull()
                val end2 = endList[1].toIntOrNull()
                if (null != end1 && null != end2) {
                    var end1 = end1
                    var end2 = end2
                    if (end2 < 0) end2 = 0
                    else if (end2 > 59) end2 = 59
                    if (end1 < 0) {
                        end1 = 0
                        end2 = 0
                    } else if (end1 > 23) {
                        end1 = 23
                        end2 = 59
                    }
                    endTime.add(end1)
                    endTime.add(end2)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // Builds 2424 hour items (101 x 24) and 6060 minute items (101 x 60); each Item keeps its
        // list index, its zero-padded label (7 becomes "07") and the real hour or minute.
        for (i in 0 until repeatCount) {
            for (j in 0 until 24) {
                hours.add(
                    Item(
                        hours.size, if (j < 10) {
                            "0$j"
                        } else {
                            "$j"
                        }, j
                    )
                )
            }
        }
        for (i in 0 until repeatCount) {
            for (j in 0 until 60) {
                minutes.add(
                    Item(
                        minutes.size, if (j < 10) {
                            "0$j"
                        } else {
                            "$j"
                        }, j
                    )
                )
            }
        }
        mDataBinding.startHourPicker.setDataList(hours.map { it.name })
        mDataBinding.startMinutePicker.setDataList(minutes.map { it.name })
        mDataBinding.endHourPicker.setDataList(hours.map { it.name })
        mDataBinding.endMinutePicker.setDataList(minutes.map { it.name })

        // Both ranges default to the current hour and minute and are replaced only when initView
        // produced both times.
        val c = Calendar.getInstance()
        var startHour = c[Calendar.HOUR_OF_DAY]
        var startMinute = c[Calendar.MINUTE]
        var endHour = c[Calendar.HOUR_OF_DAY]
        var endMinute = c[Calendar.MINUTE]

        if (startTime.size == 2 && endTime.size == 2) {
            startHour = startTime[0]
            startMinute = startTime[1]

            endHour = endTime[0]
            endMinute = endTime[1]
        }
        // 假设startTime和endTime是指定的开始和结束时间
        val middleIndexHours =
            repeatCount / 2 * 24// 计算时间列表中间的索引，即假设中间位置
        // 101 / 2 is 50 in integer division, so hours start at index 1200 and minutes at 3000; for
        // 14:05 the pickers land on 1214 and 3005, with 50 copies on either side.
        val middleIndexMinutes = repeatCount / 2 * 60// 计算时间列表中间的索引，即假设中间位置


        // 设置选择器的当前选择
        mDataBinding.startHourPicker.setCurrentPosition(
            middleIndexHours + startHour, false
        )
        mDataBinding.startMinutePicker.setCurrentPosition(
            middleIndexMinutes + startMinute, false
        )

        mDataBinding.endHourPicker.setCurrentPosition(
            middleIndexHours + endHour, false
        )
        mDataBinding.endMinutePicker.setCurrentPosition(
            middleIndexMinutes + endMinute, false
        )
    }

    override fun initListener() {
        super.initListener()
        // Tapping the background closes the sheet without notifying the listener.
        mDataBinding.backgroundView.setOnClickListener {
            this.dismiss()
        }
        //点击空白对话框不消失
        mDataBinding.contentLayout.setOnClickListener {

        }
        mDataBinding.titleBar.setOnTitleClickListener { v ->
            // 0：取消 2：确定
            if (v == 0) {
                this.dismiss()
            } else if (v == 2) {
                // Positions index directly into hours and minutes, so hours[1214].value gives 14
                // whichever copy is selected; confirm leaves the sheet open, the callback receives
                // the fragment and can dismiss it, and a null listener means nothing happens.
                val startHour = hours[mDataBinding.startHourPicker.currentPosition].value
                val startMinute = minutes[mDataBinding.startMinutePicker.currentPosition].value

                val endHour = hours[mDataBinding.endHourPicker.currentPosition].value
                val endMinute = minutes[mDataBinding.endMinutePicker.currentPosition].value
                listener?.onTimeSelected(this, startHour, startMinute, endHour, endMinute)
            }
        }
    }

    interface TimeSelectListener {
        fun onTimeSelected(
            fragment: BottomTimeHourMinuteSelectDialogFragment,
            startHour: Int,
            startMinute: Int,
            endHour: Int,
            endMinute: Int
        )
    }

    /**
     * position and value match only in the first copy; position 1214, for example, holds value 14.
     */
    data class Item(
        val position: Int, //从0 到其大小
        val name: String,
        val value: Int //从真正的开始 0
    ) : Serializable
}
