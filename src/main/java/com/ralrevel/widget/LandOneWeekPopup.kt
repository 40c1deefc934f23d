/*
 * Shows a right-hand drawer popup listing the last seven days, oldest first, in a seven-column
 * grid, with one day checked and a time-of-day range underneath. onCreate builds the day list by
 * walking a Calendar backwards from today, wires the close, confirm and period controls, and, when
 * loadOnCreate is true, queries which days have events and marks them. Six hour/minute/second
 * fields, where -1 means unset, are shared by the period text, the wheel picker it opens and
 * onPeriodConfirm, which writes the picked values back. A single check flag moves between days
 * through checkedPosition.
 */
package com.ralrevel.widget

import insets.PopupHelper
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.talberel.autonet.smbcommonandroid.bean.GetUserMessageDateParam
import com.talberel.base.business.BusinessException
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.ralrevel.bean.EventPeriodTimeBean
import com.ralrevel.bean.OneDayTimeBean
import com.ralrevel.bean.OneWeekBean
import com.ralrevel.common.R
import com.ralrevel.widget.dialog.LandPeriodTimeWheelPickerPopup
import com.galtedex.core.utils.DateFormatUtils
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.protocol.projson.SmbCommonApiFacade
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedList
import java.util.Locale
import kotlinx.coroutines.launch
import logger.TraceLogger

/*
* 一周日历弹窗（横屏）
* */
class LandOneWeekPopup protected constructor() : DrawerPopupView(null) {

    /**
     * Request body for the event-date query; with none set the query fails and is only logged.
     */
    private var param: GetUserMessageDateParam? = null
    val fragmentManager: FragmentManager? = null
    val startTime: OneDayTimeBean? = null
    val endTime: OneDayTimeBean? = null
    /**
     * Index in the displayed list (0 oldest, 6 today) of the day checked initially; with 0,
     * onCreate checks the bean built at i = 6, which ends up at index 0.
     */
    val selectPosition: Int = 0
    /**
     * When true, onCreate ends by requesting event dates; nothing in this class sets it.
     */
    private var loadOnCreate: Boolean = false
    private lateinit var adapter: MsgFilterItemAdapter
    private lateinit var confirmTextView: AppCompatTextView
    private lateinit var eventPeriodTextView: TextView
    /**
     * The six period fields are set together by onPeriodConfirm; -1 in startHour means no period
     * was picked and the full-day default is shown.
     */
    private var startHour = -1
    private var startMinute = -1
    private var startSecond = -1
    private var endHour = -1
    private var endMinute = -1
    private var endSecond = -1
    /**
     * Adapter index of the checked day; its initial 0 matches the cell checked through
     * selectPosition 0, so the first click clears the right flag.
     */
    private var checkedPosition = 0

    fun getParam(): GetUserMessageDateParam? = param

    fun setParam(param: GetUserMessageDateParam) {
        this.param = param
    }

    fun getCallback(): Callback? = null

    fun setCallback(callback: Callback) {
        // 回调不会被保存
    }

    private fun onCloseClick(v: View?) {
        dismiss()
    }

    /**
     * Clears the old flag, sets the new one and refreshes everything, because both cells change
     * colour and drawables.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, itemView: View, position: Int) {
        this.adapter.getItem(checkedPosition)?.check = false
        this.adapter.getItem(position)?.check = true
        checkedPosition = position
        this.adapter.notifyDataSetChanged()
    }

    private fun onConfirmClick(v: View?) {
        // With no item at checkedPosition the popup simply dismisses.
        this.adapter.getItem(checkedPosition)?.let { item ->
            val currentTime = item.time
            val eventPeriodStartTime = OneDayTimeBean(startHour, startMinute, startSecond)
            val eventPeriodEndTime = OneDayTimeBean(endHour, endMinute, endSecond)
            // 没有可用的回调
            throw NullPointerException()
        } ?: dismiss()
    }

    private fun onPeriodClick(v: View?) {
        showTimePicker()
    }

    override fun onCreate() {
        super.onCreate()
        // Pattern "d" gives the unpadded day of month, e.g. "5", which queryUserMessageDate later
        // parses with toInt.
        val format = SimpleDateFormat("d", Locale.getDefault())
        val calendar = Calendar.getInstance(Locale.getDefault())
        val values = LinkedList<OneWeekBean>()
        val dayOfWeek = arrayOf(
            resources.getString(R.string.one_week_sunday),
            resources.getString(R.string.one_week_monday),
            resources.getString(R.string.one_week_tuesday),
            resources.getString(R.string.one_week_wednesday),
            resources.getString(R.string.one_week_thursday),
            resources.getString(R.string.one_week_friday),
            resources.getString(R.string.one_week_saturday),
        )
        for (i in 0..6) {
            // The first pass adds 0 so today is the first bean; each later pass steps one day
            // back, ending six days before today.
            calendar.add(Calendar.DATE, if (i == 0) 0 else -1)
            // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so weekNum - 1 indexes the Sunday-first
            // label array.
            val weekNum = calendar.get(Calendar.DAY_OF_WEEK)
            val dayOfMonth = format.format(calendar.time)
            val isCheck = i == 6 - selectPosition
            TraceLogger.info("leer", "i :$i,check:$isCheck")
            val bean =
                OneWeekBean(
                    dayOfWeek[weekNum - 1],
                    dayOfMonth,
                    calendar.time.time,
                    isCheck,
                    false
                )
            // Inserting at the front reverses the order: today, built at i = 0, ends at index 6,
            // the position the adapter colours as today.
            values.add(0, bean)
        }
        findViewById<ImageView>(R.id.iv_one_week_close).apply {
            setOnClickListener { onCloseClick(it) }
        }
        findViewById<RecyclerView>(R.id.rv_one_week).apply {
            layoutManager = GridLayoutManager(this@LandOneWeekPopup.context, 7)
            this@LandOneWeekPopup.adapter = MsgFilterItemAdapter().apply {
                setOnItemClickListener(::onItemClick)
            }
            confirmTextView = this@LandOneWeekPopup.findViewById(R.id.act_one_week_confirm)
            confirmTextView.setOnClickListener { onConfirmClick(it) }
            // Inside this apply block the bare name adapter is the RecyclerView's own property, so
            // the popup's field must be qualified.
            adapter = this@LandOneWeekPopup.adapter
            this@LandOneWeekPopup.adapter.submitList(values.toList())
        }
        findViewById<LinearLayout>(R.id.ll_event_picker).apply {
            setOnClickListener { onPeriodClick(it) }
        }
        eventPeriodTextView = findViewById(R.id.tv_event_period)
        // apply returns the Int receiver rather than updatePeriodText's Unit, so the elvis branch
        // runs only when startHour is -1.
        startHour.takeIf { it != -1 }?.apply {
            updatePeriodText()
        } ?: let {
            eventPeriodTextView.text = "00:00:00 ~ 23:59:59"
        }
        if (loadOnCreate) {
            queryUserMessageDate()
        }
    }

    /**
     * 获取有事件日期
     * */
    private fun queryUserMessageDate() {

        // launchCatchFlow catches failures, including the one from param!! when no param is set; a
        // BusinessException cause is toasted with its message, and every error has its stack trace
        // printed.
        lifecycleScope.launch {
            launchCatchFlow(
                { SmbCommonApiFacade.getUserMessageDate(param!!) }, catchCallback = {
                    val cause = it.cause
                    if (cause is BusinessException) {
                        ToastUtils.showToast(context, cause.errorMessage, 0)
                    }
                    it.printStackTrace()
                }
            ).collect {
                it.data.userMessageDate.forEach { millis ->
                    val time = DateFormatUtils.getResponseTime(millis)
                    adapter.items.forEach { dataBean ->
                        if (dataBean.dayOfMonth.toInt() == time.date) {
                            dataBean.hasEvent = true
                        }
                    }
                }
                // One full refresh after all timestamps are applied rather than one per match.
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The local lists shadow the period fields; the this-qualified fields below still refer to the
     * popup's stored values.
     */
    private fun showTimePicker() {
        val startHour: ArrayList<String> = ArrayList()
        val startMinute: ArrayList<String> = ArrayList()
        val startSecond: ArrayList<String> = ArrayList()
        // Entries 0-9 are zero-padded, e.g. "09 ", so list index equals the numeric value;
        // onPeriodConfirm relies on this when storing selected indices as hours, minutes and
        // seconds.
        for (i in 0..9) {
            startHour.add("0" + i + " ")
            startMinute.add("0" + i + " ")
            startSecond.add("0" + i + " ")
        }
        for (i in 10..59) {
            // Hours stop at 23, giving 24 hour entries against 60 for minutes and seconds.
            if (i < 24) (startHour).add(i.toString() + " ")
            startMinute.add(i.toString() + " ")
            startSecond.add(i.toString() + " ")
        }
        // Unset fields open the wheels at 00:00:00 and 23:59:59, the same range as the default
        // text.
        val bean = EventPeriodTimeBean(
            startHour,
            startMinute,
            startSecond,
            if (this.startHour == -1) 0 else this.startHour,
            if (this.startMinute == -1) 0 else this.startMinute,
            if (this.startSecond == -1) 0 else this.startSecond,
            if (endHour == -1) 23 else endHour,
            if (endMinute == -1) 59 else endMinute,
            if (endSecond == -1) 59 else endSecond
        )
        val popupView = LandPeriodTimeWheelPickerPopup(
            context,
            context.resources.getString(R.string.time_period),
            bean
        )
        // The picker is passed along so onPeriodConfirm can read its selected indices.
        popupView.setConfirmListener { v -> onPeriodConfirm(popupView, v) }
        PopupHelper.PopupBuilder(context)
            .popupPosition(PopupPosition.Right)
            .hasStatusBarShadow(false)
            .asCustom(popupView)
            .show()
    }

    private fun onPeriodConfirm(popupView: LandPeriodTimeWheelPickerPopup, v: View?) {
        popupView.dismiss()
        startHour = popupView.currentStartHourSelectedIndex
        startMinute = popupView.currentStartMinuteSelectedIndex
        startSecond = popupView.currentStartSecondSelectedIndex
        endHour = popupView.currentEndHourSelectedIndex
        endMinute = popupView.currentEndMinuteSelectedIndex
        endSecond = popupView.currentEndSecondSelectedIndex
        updatePeriodText()
    }

    /**
     * Pads each value below 10 with a leading zero, e.g. start 7, 5, 0 gives "07:05:00"; it
     * expects all six fields to hold picked values.
     */
    private fun updatePeriodText() {
        val startHour = if (this.startHour < 10) "0${this.startHour}" else "${this.startHour}"
        val startMinute = if (this.startMinute < 10) "0${this.startMinute}" else "${this.startMinute}"
        val startSecond = if (this.startSecond < 10) "0${this.startSecond}" else "${this.startSecond}"
        val endHour = if (this.endHour < 10) "0${this.endHour}" else "${this.endHour}"
        val endMinute = if (this.endMinute < 10) "0${this.endMinute}" else "${this.endMinute}"
        val endSecond = if (this.endSecond < 10) "0${this.endSecond}" else "${this.endSecond}"
        eventPeriodTextView.text = "$startHour:$startMinute:$startSecond ~ $endHour:$endMinute:$endSecond"
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_land_one_week
    }

    interface Callback

    /**
     * Grid adapter for OneWeekBean cells.
     */
    class MsgFilterItemAdapter :
        BaseQuickAdapter<OneWeekBean, QuickViewHolder>() {

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_one_week, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: OneWeekBean?
        ) {
            // Day colour priority is checked, then today (position 6), then normal; the flag image
            // is cleared with resource 0 unless checked, and the event icon shows only when
            // hasEvent, with a checked variant for the selected day.
            holder
                .setText(R.id.tv_one_week, item?.weekNum)
                .setText(R.id.tv_one_day, item?.dayOfMonth)
                .setTextColor(
                    R.id.tv_one_day,
                    context.resources.getColor(
                        if (item?.check == true) R.color.one_week_checked_text
                        else if (position == 6) R.color.one_week_today_text
                        else R.color.one_week_normal_text
                    )
                )
                .setImageResource(R.id.iv_one_week_flag, if (item?.check == true) R.drawable.bg_one_week_checked else 0)
                .setVisible(R.id.iv_one_week_event, item?.hasEvent == true)
                .setImageResource(
                    R.id.iv_one_week_event,
                    if (item?.check == true) R.drawable.ic_one_week_event_checked else R.drawable.ic_one_week_event
                )
        }
    }
}
