/*
 * Shows a bottom sheet of the last seven days ending today, lets the user pick one day and a
 * start-to-end time of day, and hands the choice to Callback on save. onCreate builds the day
 * list, wires the close, day, save and period handlers, and fills the period text. The period row
 * opens a wheel picker, and its confirmed indices are kept in six hour, minute and second fields.
 * Those fields, checkedIndex and the adapter are shared between the companion handlers and the
 * instance. fragmentManager and callback must be assigned before the period row or save button is
 * used, and param before an event-date query runs.
 */
package com.ralrevel.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.talberel.autonet.smbcommonandroid.bean.GetUserMessageDateParam
import com.talberel.autonet.smbcommonandroid.bean.GetUserMessageDateResp
import com.talberel.base.business.BusinessException
import com.talberel.jaltenia.button.HDButton
import com.lxj.xpopup.core.BottomPopupView
import com.ralrevel.bean.OneDayTimeBean
import com.ralrevel.bean.OneWeekBean
import com.ralrevel.common.ColorIds
import com.ralrevel.common.EventIconRes
import com.ralrevel.common.LayoutIds
import com.ralrevel.common.StringIds
import com.ralrevel.common.ViewIds
import com.ralrevel.widget.dialog.PeriodTimeWheelPickerDialog
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.DateFormatUtils
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.protocol.projson.SmbCommonApiFacade
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedList
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logger2.TraceLogger

class OneWeekPopup protected constructor(context: Context) : BottomPopupView(context) {


    companion object {

        /**
         * The handlers sit in the companion and take the popup explicitly; with(popup) gives them
         * access to its private fields.
         */
        private fun onCloseClicked(popup: OneWeekPopup, view: View) = with(popup) {
            dismiss()
        }

        private fun onItemClicked(
            popup: OneWeekPopup,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) =
            with(popup) {
                // Inside with(popup), a bare adapter would mean the parameter, so this.adapter
                // names the popup's field. The old check is cleared before the new one is set, so
                // at most one day stays checked, and tapping the checked day clears it and sets it
                // again.
                val cuurentItem = this.adapter.getItem(checkedIndex)
                cuurentItem?.check = false
                val newItem = this.adapter.getItem(position)
                newItem?.check = true
                checkedIndex = position
                // A full refresh redraws both rows whose color and background changed.
                this.adapter.notifyDataSetChanged()
            }


        private fun onSaveClicked(popup: OneWeekPopup, view: View) = with(popup) {
            // If the picker was never confirmed, all six time fields are still -1, so both
            // OneDayTimeBean values carry -1 parts; the popup is dismissed even when no item
            // exists at checkedIndex.
            val cuurentItem = adapter.getItem(checkedIndex)
            cuurentItem?.let { x ->
                val time = x.time

                val startTime = OneDayTimeBean(startHour, startMinute, startSecond)
                val endTime = OneDayTimeBean(endHour, endMinute, endSecond)
                callback.invoke(time, startTime, endTime)
            }
            dismiss()
        }


        private fun onPeriodClicked(popup:OneWeekPopup,view: View)=with(popup){
            showTimePicker()
        }
    }


    /**
     * Adapter index of the checked day; the starting value 0 is the row onCreate checks when
     * selectPosition is 0.
     */
    private var checkedIndex = 0
    private lateinit var adapter: MsgFilterItemAdapter
    /**
     * -1 means no period has been confirmed yet; showTimePicker then opens at 00:00:00 and
     * 23:59:59, and onCreate shows the full-day text.
     */
    private var startHour = -1
    private var startMinute = -1
    private var startSecond = -1

    private var endHour = -1
    private var endMinute = -1
    private var endSecond = -1

    private lateinit var mEventPeriodTextView:TextView
    var startTime: OneDayTimeBean? = null
        private set
    var endTime: OneDayTimeBean? = null
        private set

    private lateinit var mSaveButton: HDButton
    /**
     * List index of the day checked when the popup is built; onCreate maps it back to loop step 6
     * - selectPosition.
     */
    var selectPosition = 0
        private set
    /**
     * These lateinit properties must be set by the caller: showTimePicker reads fragmentManager,
     * queryUserMessageDate reads param and onSaveClicked reads callback, and reading one unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentManager: FragmentManager
    lateinit var param: GetUserMessageDateParam

    lateinit var callback: Callback


    override fun getImplLayoutId(): Int = LayoutIds.popup_one_week

    /**
     * The event-date query starts in onCreate only when this is true.
     */
    private var needsQuery = false


    override fun onCreate() {
        super.onCreate()

        val zh = Locale.getDefault()


        // Pattern "d" gives the day of month without padding, for example "5", which
        // EventDateCollector later parses with toInt.
        val dateFmt = SimpleDateFormat("d", zh)


        val calendar = Calendar.getInstance(Locale.getDefault())

        val oneWeekList = LinkedList<OneWeekBean>()

        val dayOfWeek: Array<String> = arrayOf(
            resources.getString(StringIds.sunday),
            resources.getString(StringIds.monday),
            resources.getString(StringIds.tuesday),
            resources.getString(StringIds.wednesday),
            resources.getString(StringIds.thursday),
            resources.getString(StringIds.friday),
            resources.getString(StringIds.saturday)
        )
        // Step 0 stays on today and each later step goes back one day, while add(0, …) prepends.
        // The list therefore runs from six days ago at index 0 to today at index 6, and loop step
        // i lands at index 6 - i.
        for (i in 0..6) {
            calendar.add(Calendar.DAY_OF_MONTH, if (i == 0) 0 else -1)
            val day = calendar.get(Calendar.DAY_OF_WEEK)
            val targetDay = dateFmt.format(calendar.time)
            // With selectPosition 0 only i = 6 matches, which checks the oldest day at index 0.
            val isCurrentDay = (i == 6 - selectPosition)
            TraceLogger.info("devuser", "i :$i,check:$isCurrentDay")
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so day - 1 indexes the
            // Sunday-first array.
            val DayOfWeekStr = dayOfWeek[day - 1]
            val time = calendar.time.time
            oneWeekList.add(
                0,
                OneWeekBean(
                    weekNum = DayOfWeekStr,
                    dayOfMonth = targetDay,
                    time = time,
                    check = isCurrentDay,
                    hasEvent = false //默认都没有安防事件
                )
            )
        }

        val tvClose = findViewById<ImageView>(ViewIds.iv_close)

        tvClose.setOnClickListener {
            onCloseClicked(this,it)
        }

        val recyclerView = findViewById<RecyclerView>(ViewIds.rv_week)

        // Seven columns put the whole week on a single row.
        val layoutManager = GridLayoutManager(context, 7)

        recyclerView.layoutManager = layoutManager

        adapter = MsgFilterItemAdapter()
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClicked(this,adapter,view,position)
        }


        mSaveButton = findViewById(ViewIds.btn_save)
        mSaveButton.setOnClickListener {
            onSaveClicked(this,it)
        }


        recyclerView.adapter = adapter

        // toList hands the adapter its own list, separate from the LinkedList used for building.
        adapter.submitList(oneWeekList.toList())


        val periodLayout = findViewById<LinearLayout>(ViewIds.ll_event_period)

        periodLayout.setOnClickListener {
            onPeriodClicked(this,it)
        }
        mEventPeriodTextView = findViewById(ViewIds.tv_event_period)

        // Shows the stored period if one was confirmed, otherwise the same full-day range the
        // picker uses as its default.
        if (startHour != -1) {
            updatePeriodText()
        }else{
            mEventPeriodTextView.text = "00:00:00 ~ 23:59:59"
        }


        if (needsQuery) {
            // 开始请求
            queryUserMessageDate()
        }

    }

    private fun queryUserMessageDate() {
        // Runs in the popup's lifecycle scope. A failure whose cause is a BusinessException shows
        // that message as a toast, the stack trace is printed, and successful responses are passed
        // to EventDateCollector.
        lifecycleScope.launch {
            launchCatchFlow(
                requestBlock = { SmbCommonApiFacade.getUserMessageDate(param) },
                catchCallback = {
                    (it.cause as? BusinessException)?.run {
                        ToastUtils.showToast(context, this.errorMessage, 0)
                    }
                    it.printStackTrace()
                }).collect(EventDateCollector(this@OneWeekPopup))
        }
    }


    /**
     * Binds each OneWeekBean to one grid cell showing the weekday name, the day of month, a check
     * background and an event dot.
     */
    class MsgFilterItemAdapter :
        BaseQuickAdapter<OneWeekBean, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(LayoutIds.item_one_week_day, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: OneWeekBean?
        ) {
            with(holder) {
                setText(ViewIds.tv_week_num, item?.weekNum)
                    .setText(ViewIds.tv_day_of_month, item?.dayOfMonth)
                    .setTextColor(
                        ViewIds.tv_day_of_month,
                        context.resources.getColor(
                            if (item?.check == true) {
                                ColorIds.color_day_checked
                            } else {
                                // Position 6 is today, given the order onCreate builds, so an
                                // unchecked today gets its own color, while the checked color
                                // takes precedence.
                                if (position == 6) ColorIds.color_today else ColorIds.color_day_normal
                            }
                        )
                    ).setImageResource(
                        ViewIds.iv_check_bg, if (item?.check == true) {
                            EventIconRes.bg_day_checked
                        } else {
                            // Resource 0 clears the check background, so a reused holder keeps no
                            // stale highlight.
                            0
                        }
                    ).setVisible(ViewIds.iv_event_dot, item?.hasEvent ?: false)
                    .setImageResource(
                        ViewIds.iv_event_dot, if (item?.check == true) {
                            // The dot is shown only when hasEvent is true; its icon follows the
                            // checked state so it stays distinct on the highlighted background.
                            EventIconRes.ic_event_dot_checked
                        } else {
                            EventIconRes.ic_event_dot_normal
                        }
                    )
            }
        }


    }

    private fun showTimePicker() {
        // Labels carry a trailing space. Hours get 24 entries from "00 " to "23 ", minutes and
        // seconds get 60 from "00 " to "59 ", so each label's index equals its numeric value.
        val hours = arrayListOf<String>()
        val minutes = arrayListOf<String>()
        val seconds = arrayListOf<String>()

        for (i in 0 until 10) {
            hours.add("0$i ")
            minutes.add("0$i ")
            seconds.add("0$i ")
        }
        for (i in 10..59) {
            if (i < 24) {
                hours.add("$i ")
            }
            minutes.add("$i ")
            seconds.add("$i ")
        }


        // The start and end wheels receive the same list instances.
        val startHours = hours
        val startMinutes = minutes
        val startSeconds = seconds
        val endHours = hours
        val endMinutes = minutes
        val endSeconds = seconds

        val title = context.resources.getString(StringIds.event_period_title)
        val subTitle = ""

        // Unset fields (-1) open the wheels at 00:00:00 and 23:59:59; set fields reopen at the
        // last confirmed values.
        val pickerDialog = PeriodTimeWheelPickerDialog.newInstance(
            title,
            subTitle,
            startHours,
            startMinutes,
            startSeconds,
            endHours,
            endMinutes,
            endSeconds,
            if (startHour == -1) {
                0
            } else {
                startHour
            },
            if (startMinute == -1) {
                0
            } else {
                startMinute
            },
            if (startSecond == -1) {
                0
            } else {
                startSecond
            },
            if (endHour == -1) {
                23
            } else {
                endHour
            },
            if (endMinute == -1) {
                59
            } else {
                endMinute
            },
            if (endSecond == -1) {
                59
            } else {
                endSecond
            }
        )

        pickerDialog.setConfirmListener { view ->
            onTimeConfirmed(pickerDialog, view)
        }


        pickerDialog.show(
            fragmentManager,
            "EventPeriodPickerDialog"
        )


    }

    private fun onTimeConfirmed(dialog: PeriodTimeWheelPickerDialog, view: View) {
        // Indices are stored directly as values, which holds because index i carries the label for
        // i, for example index 7 is "07 " and becomes 7.
        this.startHour = dialog.currentStartHourSelectedIndex
        this.startMinute = dialog.currentStartMinuteSelectedIndex
        this.startSecond = dialog.currentStartSecondSelectedIndex

        this.endHour = dialog.currentEndHourSelectedIndex
        this.endMinute = dialog.currentEndMinuteSelectedIndex
        this.endSecond = dialog.currentEndSecondSelectedIndex

        // The text is refreshed before the dialog closes, so the row already shows the new range
        // when the sheet reappears.
        updatePeriodText()
        dialog.dismiss()
    }

    private fun updatePeriodText() {
        // Pads single digits to two places, for example 7 becomes "07" while 15 stays "15".
        val startHourText = if(startHour<10) "0${startHour}" else {
            startHour.toString()
        }
        val startMinuteText = if(startMinute<10) "0${startMinute}" else {
            startMinute.toString()
        }

        val startSecondText = if(startSecond<10) "0${startSecond}" else {
            startSecond.toString()
        }

        val endHourText = if(endHour<10) "0${endHour}" else endHour.toString()
        val endMinuteText = if(endMinute<10) "0${endMinute}" else endMinute.toString()
        val endSecondText = if(endSecond<10) "0${endSecond}" else endSecond.toString()

        mEventPeriodTextView.text = "$startHourText:$startMinuteText:$startSecondText ~ ${endHourText}:${endMinuteText}:${endSecondText}"
    }


    /**
     * Collects the event-date response and marks the days that have events, refreshing the grid
     * once all dates are applied.
     */
    private class EventDateCollector(private val popup: OneWeekPopup) : FlowCollector<GetUserMessageDateResp> {
        private suspend fun updateEventDays(resp: GetUserMessageDateResp) {
            with(popup) {
                for (userMessageDateItem in resp.data.userMessageDate) {
                    val date = DateFormatUtils.getResponseTime(userMessageDateItem)
                    for (item in adapter.items) {
                        // Matching uses the day of month alone. Seven consecutive days never
                        // repeat one (for example 28, 29, 30, 1, 2, 3, 4), so each returned date
                        // marks at most one row.
                        if (item.dayOfMonth.toInt() == date.date) {
                            item.hasEvent = true
                        }
                    }
                }
                // A single refresh after the loop redraws every dot that changed.
                adapter.notifyDataSetChanged()
            }
        }

        override suspend fun emit(value: GetUserMessageDateResp) {
            updateEventDays(value)
        }

    }


    /**
     * Receives the chosen day's time in milliseconds, taken from the calendar in onCreate, along
     * with the start and end times of day.
     */
    interface Callback {
        fun invoke(time: Long, startTime: OneDayTimeBean, endTime: OneDayTimeBean)
    }
}
