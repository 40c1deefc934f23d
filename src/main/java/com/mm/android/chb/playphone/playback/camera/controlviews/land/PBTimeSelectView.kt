/*
 * Hosts three wheel pickers for hour, minute and second inside a layout chosen by the isLand
 * attribute, and reports the picked indexes and strings to a TimePickerListener. createArgs builds
 * a Bundle whose lists and start indexes setData then loads into the wheels. setData must run
 * before the current-value getters, since they index each wheel's list directly. The selected
 * property then moves the wheels to a Date's time, and the confirm button reads the current
 * selections back.
 */
package com.mm.android.chb.playphone.playback.camera.controlviews.land

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ids.IdRes2
import res.StringRes2
import app.ids.StyleableIds
import com.ralrevel.common.databinding.PlayPlaybackDateChooseLandBinding
import com.ralrevel.common.databinding.PlayPlaybackDateChooseNewBinding
import com.galtedex.core.ui.pickerview.view.WheelPicker
import java.util.Calendar
import java.util.Date

class PBTimeSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Builds the bundle keys that setData reads. One 0..59 loop fills minutes and seconds with
         * 60 entries and hours with the first 24, each zero-padded, so an entry's index equals its
         * numeric value (index 7 holds "07").
         */
        fun createArgs(context: Context): Bundle {
            val hour = ArrayList<String>()
            val minute = ArrayList<String>()
            val second = ArrayList<String>()
            for (index in 0 until 60) {
                val time = TimeFormatter.formatTwoDigits(index)
                minute.add(time)
                second.add(time)
                if (index < 24) {
                    hour.add(time)
                }
            }
            return  Bundle().also {
                it.putString("DOUBLE_WHEEL_PICKER_DIALOG_TITLE", context.getString(StringRes2.timeSelectTitle))
                it.putString("DOUBLE_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE", "")
                it.putStringArrayList("DOUBLE_WHEEL1_PICKER_DIALOG_SELECT_DATA", hour)
                it.putStringArrayList("DOUBLE_WHEEL2_PICKER_DIALOG_SELECT_DATA", minute)
                it.putStringArrayList("DOUBLE_WHEEL3_PICKER_DIALOG_SELECT_DATA", second)
                // Every wheel starts at index 0, that is 00:00:00.
                it.putInt("DOUBLE_WHEEL1_PICKER_DIALOG_SELECTED_INDEX", 0)
                it.putInt("DOUBLE_WHEEL2_PICKER_DIALOG_SELECTED_INDEX", 0)
                it.putInt("DOUBLE_WHEEL3_PICKER_DIALOG_SELECTED_INDEX", 0)
            }
        }

        private fun onCloseClicked(pbView: PBTimeSelectView, view: View) {
            pbView.confirmListener?.onClose()
        }

        /**
         * Calls onClose before onConfirm, so the listener sees the close first. The selections are
         * read from the wheels at click time, in hour, minute, second order in both arrays.
         */
        private fun onConfirmClicked(pbView: PBTimeSelectView, view: View) {
            pbView.confirmListener?.onClose()
            pbView.confirmListener?.onConfirm(
                intArrayOf(
                    pbView.currentSelectedIndex1,
                    pbView.currentSelectedIndex2,
                    pbView.currentSelectedIndex3
                ),
                arrayOf(
                    pbView.currentSelectedValue1,
                    pbView.currentSelectedValue2,
                    pbView.currentSelectedValue3
                )
            )
        }
    }

    private var landBinding: PlayPlaybackDateChooseLandBinding? = null

    /**
     * Found by id in init from whichever layout was inflated.
     */
    private var wheel1: WheelPicker<String>? = null
    private var wheel2: WheelPicker<String>? = null
    private var wheel3: WheelPicker<String>? = null

    /**
     * Set only through setTimePickerListener; while it is null, the button clicks do nothing.
     */
    private var confirmListener: TimePickerListener? = null

    private var newBinding: PlayPlaybackDateChooseNewBinding? = null

    init {
        val newViewLayoutInflater = LayoutInflater.from(context)
        // Only isLand is read from the styled attributes, defaulting to false, which picks the
        // non-land layout. The TypedArray is recycled once it has been read.
        val a = context.obtainStyledAttributes(attrs, StyleableIds.PBTimeSelectView)
        val flag = a.getBoolean(StyleableIds.PBTimeSelectView_isLand, false)
        if (flag) {
            // Only one of landBinding and newBinding is set in init, and setTitle writes to
            // whichever one exists.
            landBinding = PlayPlaybackDateChooseLandBinding.inflate(newViewLayoutInflater, this, true)
        } else {
            newBinding = PlayPlaybackDateChooseNewBinding.inflate(newViewLayoutInflater, this, true)
        }
        a.recycle()

        val titleView = rootView.findViewById<TextView>(IdRes2.titleText)
        wheel1 = rootView.findViewById<WheelPicker<String>>(IdRes2.wheelPicker1)
        wheel2 = rootView.findViewById<WheelPicker<String>>(IdRes2.wheelPicker2)
        wheel3 = rootView.findViewById<WheelPicker<String>>(IdRes2.wheelPicker3)

        // Both layouts must provide closeButton and confirmButton, because the result of
        // findViewById is used here without a null check.
        rootView.findViewById<View>(IdRes2.closeButton).setOnClickListener {
            onCloseClicked(this@PBTimeSelectView, it)
        }

        rootView.findViewById<View>(IdRes2.confirmButton).setOnClickListener {
            onConfirmClicked(this@PBTimeSelectView, it)
        }
    }

    /**
     * Throws if the minute wheel was not found in init.
     */
    val verticalWheel2: WheelPicker<String>
        get() = wheel2!!

    private val wheel1PickerChangeListener: Wheel1ChangeListener?
        get() = null

    fun setOnWheel1PickerChangeListener(listener: Wheel1ChangeListener?) {}

    fun setTimePickerListener(confirmListener: TimePickerListener) {
        this.confirmListener = confirmListener
    }

    var selected: Date? = null
        set(value) {
            var date = value
            if (date != null) {
                val c = Calendar.getInstance()
                c.time = date
                val h = TimeFormatter.formatTwoDigits(c.get(Calendar.HOUR_OF_DAY))
                val m = TimeFormatter.formatTwoDigits(c.get(Calendar.MINUTE))
                val s = TimeFormatter.formatTwoDigits(c.get(Calendar.SECOND))
                var h2 = -1
                // Each lookup compares the zero-padded string with the wheel's list entries, so
                // the list must hold the same two-digit strings that createArgs produces. A value
                // with no matching entry leaves its index at -1; for example 09:05:30 gives
                // indexes 9, 5 and 30.
                wheel1?.dataList?.let {
                    if (wheel1 != null && it != null) {
                        h2 = it.indexOf(h)
                    }
                }
                var m2 = -1
                wheel2?.dataList?.let {
                    if (wheel2 != null && it != null) {
                        m2 = it.indexOf(m)
                    }
                }
                var s2 = -1
                wheel3?.dataList?.let {
                    if (wheel3 != null && it != null) {
                        s2 = it.indexOf(s)
                    }
                }
                // A wheel whose value was not found keeps its current position.
                if (h2 >= 0 && wheel1 != null) {
                    wheel1!!.setCurrentPosition(h2, false)
                }
                if (m2 >= 0 && wheel2 != null) {
                    wheel2!!.setCurrentPosition(m2, false)
                }
                if (s2 >= 0 && wheel3 != null) {
                    wheel3!!.setCurrentPosition(s2, false)
                }
            }
            // The Date is stored even when no wheel moved. A null value is stored without touching
            // the wheels.
            field = date
        }

    fun setData(bundle: Bundle?) {
        bundle?.let {
            val data1 = it.getStringArrayList("DOUBLE_WHEEL1_PICKER_DIALOG_SELECT_DATA")
            val data2 = it.getStringArrayList("DOUBLE_WHEEL2_PICKER_DIALOG_SELECT_DATA")
            val data3 = it.getStringArrayList("DOUBLE_WHEEL3_PICKER_DIALOG_SELECT_DATA")
            val selectedIndex1 = it.getInt("DOUBLE_WHEEL1_PICKER_DIALOG_SELECTED_INDEX", 0)
            val selectedIndex2 = it.getInt("DOUBLE_WHEEL2_PICKER_DIALOG_SELECTED_INDEX", 0)
            val selectedIndex3 = it.getInt("DOUBLE_WHEEL3_PICKER_DIALOG_SELECTED_INDEX", 0)
            // The return exits setData itself, so a null or empty list leaves the title, the
            // wheels and the wheel1 listener below untouched.
            if (data1 == null || data1.size <= 0 || data2 == null || data2.size <= 0 || data3 == null || data3.size <= 0) {
                return
            }
            val title = it.getString("DOUBLE_WHEEL_PICKER_DIALOG_TITLE")
            setTitle(title ?: "")
            if (wheel1 != null) {
                wheel1!!.setCyclic(false)
            }
            if (wheel2 != null) {
                wheel2!!.setCyclic(false)
            }
            if (wheel3 != null) {
                wheel3!!.setCyclic(false)
            }
            // Lists are set before positions so that each start index refers to the new list. The
            // indexes are not range-checked here.
            wheel1?.setDataList(data1)
            wheel2?.setDataList(data2)
            wheel3?.setDataList(data3)
            wheel1?.setCurrentPosition(selectedIndex1, false)
            wheel2?.setCurrentPosition(selectedIndex2, false)
            wheel3?.setCurrentPosition(selectedIndex3, false)
        }

        // This line also runs for a null bundle, because only the bundle block is skipped in that
        // case.
        wheel1?.setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener<String> {
            override fun onWheelSelected(item: String, position: Int) {
                wheel1PickerChangeListener
            }
        })
    }

    /**
     * Writes to the subtitleText of the land layout or to the secondTextView of the other layout,
     * depending on which binding exists.
     */
    private fun setTitle(title: String) {
        landBinding?.subtitleText?.let {
            it.text = title
        }
        newBinding?.secondTextView?.let {
            it.text = title
        }
    }

    // region 获取当前选中内容
    val currentSelectedValue1: String
        get() = wheel1!!.dataList!![wheel1!!.currentPosition]
    /**
     * Each value getter indexes its wheel's list with the wheel's current position, so it throws
     * if the wheel is missing or setData never supplied a list.
     */
    val currentSelectedValue2: String
        get() = wheel2!!.dataList!![wheel2!!.currentPosition]

    val currentSelectedValue3: String
        get() = wheel3!!.dataList!![wheel3!!.currentPosition]

    /**
     * The index getters return the raw wheel position. With data from createArgs, that position
     * equals the hour, minute or second number.
     */
    val currentSelectedIndex1: Int
        get() = wheel1!!.currentPosition
    val currentSelectedIndex2: Int
        get() = wheel2!!.currentPosition
    val currentSelectedIndex3: Int
        get() = wheel3!!.currentPosition
    // endregion

    // region 获取当前滚轮数据
    val currentWheelPickerData1: List<String>?
        get() = wheel1!!.dataList
    val currentWheelPickerData2: List<String>?
        get() = wheel2!!.dataList
    // endregion

    interface Wheel1ChangeListener

    /**
     * onClose is called for both buttons. Only the confirm button also calls onConfirm, passing
     * three indexes and three strings in hour, minute, second order.
     */
    interface TimePickerListener {
        fun onConfirm(indexes: IntArray, values: Array<String>)

        fun onClose()
    }
}
