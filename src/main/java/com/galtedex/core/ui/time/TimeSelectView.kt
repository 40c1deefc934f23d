/*
 * A one-day date stepper that keeps the viewed day in currentDay, moves it back or forward by one
 * day on button clicks, and shows either the localized "today" string or a month-day label. Each
 * change refreshes the label and button states, then reports to an optional listener. The enabled
 * state of both arrows comes only from setLeftEnable and setRightEnable; navigation just reapplies
 * the stored flags.
 */
package com.galtedex.core.ui.time

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import com.ralrevel.common.StringIds

import app.ext.compareDate

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TimeSelectView protected constructor() : LinearLayout(null) {
    /**
     * The month-day pattern turns month 3, day 5 into "03-05"; it is lazy, so the formatter is
     * built on the first label update.
     */
    val dateFormat: SimpleDateFormat by lazy { SimpleDateFormat("MM-dd", Locale.getDefault()) }
    private lateinit var today: Calendar
    /**
     * Setting copies the date into currentDay and refreshes the label; reading returns a new Date
     * built from the calendar.
     */
    var time: Date
        //获取日期
        get() = currentDay.time
        set(selectDate) {
            currentDay.time = selectDate
            //更新日期文字
            updateTimeText()
        }
    private lateinit var currentDay: Calendar //当前正在查看的日期
    private lateinit var timeView: TextView
    private lateinit var leftView : ImageView
    private lateinit var rightView : ImageView
    private lateinit var clRoot:ViewGroup

    private fun updateLeftEnabled() {
        leftView.isEnabled = leftEnabled
    }

    private var leftEnabled // 上一天按钮的可用状态
            = false

    private fun updateRightEnabled() {
        rightView.isEnabled = rightEnabled
    }

    private var rightEnabled //下一天按钮的可用状态
            = false

    //更新日期文字
    private fun updateTimeText() {
        // The "today" string is chosen only when compareDate returns 0 against today; any other
        // result shows the formatted date.
        if (compareDate(currentDay, today) == 0) timeView.text = resources.getString(StringIds.today) else timeView.text = dateFormat.format(currentDay.time)
    }

    lateinit var timeClick: (Date, Boolean, Int) -> Unit

    //设置日期时间改变监听器
    fun setTimeClickListener(tc: (Date, Boolean, Int) -> Unit) {
        timeClick = tc
    }

    /**
     * The listener receives the current date, whether the label was tapped, and a flag: -1 for a
     * label tap, 1 for the previous day, 2 for the next day.
     */
    private fun notifyTimeClick(isTextViewClick: Boolean, flag: Int) {
        // The listener is optional, so a click without one still moves the date and updates the
        // view.
        if (this::timeClick.isInitialized) {
            timeClick.invoke(currentDay.time, isTextViewClick, flag)
        }
    }

    //点击时间文字的响应
    private inner class TimeTextClick : (TextView) -> Unit {
        override fun invoke(it: TextView) {
            //提醒父容器时间文字被点击
            notifyTimeClick(true, -1)
        }
    }

    //点击上一天按钮的响应
    private inner class PrevDayClick : (ImageView) -> Unit {
        override fun invoke(it: ImageView) {
            //当前日期减1
            currentDay.add(Calendar.DATE, -1)
            //更新上下天按钮可用状态
            updateRightEnabled()
            // The new date does not limit the buttons here; they keep the last flags set from
            // outside.
            updateLeftEnabled()
            updateTimeText()

            //提醒父容器日期时间改变，1 表示向前一天
            notifyTimeClick(false, 1)
        }
    }

    //点击下一天按钮的响应
    private inner class NextDayClick : (ImageView) -> Unit {
        override fun invoke(it: ImageView) {
            //当前日期加1
            currentDay.add(Calendar.DATE, 1)

            //更新上下天按钮可用状态
            updateRightEnabled()
            // The flags are reapplied unchanged, so stopping at a limit date is up to the
            // listener's caller.
            updateLeftEnabled()
            updateTimeText()
            //提醒父容器日期时间改变，2 表示向后一天

            notifyTimeClick(false, 2)

        }
    }

    fun setBackgroundSelector(@DrawableRes i: Int){
        clRoot.setBackgroundResource (i)
    }
    fun setTitleTextColor(@ColorInt i: Int){
        timeView.setTextColor (i)
    }
    fun setLeftSelector(@DrawableRes i: Int){
        leftView.setImageResource (i)
    }
    fun setRightSelector(@DrawableRes i: Int){
        rightView.setImageResource (i)
    }
    fun setRightEnable(b:Boolean){
        // The flag is stored before it is applied, so later day clicks reapply this same state.
        rightEnabled = b
        updateRightEnabled()
    }
    fun setLeftEnable(c:Boolean){
        leftEnabled = c
        updateLeftEnabled ()
    }

    companion object
}
