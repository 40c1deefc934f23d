/*
 * Lets the user edit a list of daily time ranges and returns them to the caller as strings. It
 * reads the incoming ranges from the launching intent, parses them into DetectWeekTimeBean items
 * with minute-of-day bounds, and shows them in a RecyclerView. A bottom picker adds or edits
 * ranges, and a delete callback removes them. After each change the list is sorted by start and
 * the adapter is refreshed. Saving formats the adapter's items back into strings and finishes with
 * RESULT_OK; leaving after any change first asks for confirmation.
 */
package com.ralrevel.device_set.ui.activity.screen

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean
import com.ralrevel.device_set.databinding.SmbDeviceSetLayoutScheduleTimeEditBinding
import com.ralrevel.device_set.ui.activity.DeviceSetBaseActivity
import com.ralrevel.device_set.ui.adapter.ScheduleTimeAdapter
import com.ralrevel.device_set.ui.fragment.BottomTimeHourMinuteSelectDialogFragment
import com.ralrevel.device_set.viewModel.DeviceSetViewModel
import com.ralrevel.widget.dialog.CommonDialog2
import com.galtedex.core.utils.StatusBarUtils2
import com.galtedex.core.utils.clickWithTrigger
import app.ext.toIntSafe
import resources4.DrawableIds
import resources4.StringIds

/**
 * The enabled state of the save button (textView) doubles as the unsaved-changes flag: every add,
 * edit or delete sets it to true, and showDiscardDialog reads it.
 */
class ScheduleTimeEditActivity :
    DeviceSetBaseActivity<SmbDeviceSetLayoutScheduleTimeEditBinding>({ inflater ->
        SmbDeviceSetLayoutScheduleTimeEditBinding.inflate(
            inflater
        )
    }) {

    private val TAG = "ScheduleTimeEditActivity"
    private var deviceId = ""
    private var channelNum = -1
    // Working list of ranges; picker and delete indices from the adapter are applied to it
    // directly, so it must stay in the same order as adapter.datas.
    private var timeList: MutableList<DetectWeekTimeBean> = mutableListOf()
    private var scheduleType = "defrost"

    private lateinit var viewModel: DeviceSetViewModel

    private val adapter: ScheduleTimeAdapter by lazy { ScheduleTimeAdapter() }

    override fun initDataSMB() {
        super.initDataSMB()
        viewModel = ViewModelProvider(this)[DeviceSetViewModel::class.java]
        deviceId = intent?.getStringExtra("deviceId") ?: ""
        channelNum = intent.getIntExtra("channelNum", -1)
        // Unparseable entries are dropped; if the extra is absent, the current empty list is kept.
        timeList = intent.getStringArrayExtra("schedule_time_list")
            ?.toList()
            ?.let { parseTimeRanges(it) }
            ?: timeList
        adapter.refreshDatas(timeList)
        scheduleType = intent.getStringExtra("schedule_time_type").toString()
    }

    override fun initViewSMB() {
        super.initViewSMB()
        initTitle()
        getActViewBinding().recyclerView.apply {
            addItemDecoration(ScheduleTimeItemDecoration(this@ScheduleTimeEditActivity))
            layoutManager = LinearLayoutManager(this@ScheduleTimeEditActivity)
            adapter = this@ScheduleTimeEditActivity.adapter
        }
        getActViewBinding().layout.clickWithTrigger {
            // Caps the list at 6 ranges; the picker is only opened below that count, with -1
            // meaning a new entry.
            if (adapter.dataSize >= 6) {
                showToast(StringIds.time_range_limit_tip)
            } else {
                showTimePicker(-1)
            }
        }
        getActViewBinding().textView.clickWithTrigger(){
            //保存
            returnResult()
        }
    }

    // Compares in minutes since midnight, e.g. 08:30-09:00 becomes 510-540. Zero-length ranges are
    // rejected. Otherwise only an entry with the same start and end counts as taken. ignoreIndex
    // skips the entry being edited, so saving it unchanged still passes.
    private fun isTimeRangeFree(
        ignoreIndex: Int,
        startHour: Int,
        startMin: Int,
        endHour: Int,
        endMin: Int,
    ): Boolean {
        val startTotal = startHour * 60 + startMin
        val endTotal = endHour * 60 + endMin
        if (startTotal == endTotal) return false
        return if (ignoreIndex == -1) {
            !timeList.any { it.beginTime == startTotal && it.endTime == endTotal }
        } else {
            !timeList.withIndex().any { it.index != ignoreIndex && it.value.beginTime == startTotal && it.value.endTime == endTotal }
        }
    }

    private fun returnResult() {
        val intent = Intent()
        // Each item goes back as HH:mm:00-HH:mm:00 under the same extra key it arrived in.
        val intentTimeList = formatTimeRanges(adapter.datas)
        intent.putExtra("schedule_time_list", intentTimeList.toTypedArray())
        setResult(RESULT_OK, intent)
        finish()
    }

    // Accepts strings such as "08:00:00-09:30:00". Only the hour and minute fields are read, so
    // seconds are dropped. This gives display text "08:00-09:30" with beginTime 480 and endTime
    // 570. A missing part, or a number that toIntSafe cannot produce (the !! then throws), is
    // caught and yields null.
    private fun parseTimeRange(time: String): DetectWeekTimeBean? {
        return try {
            val startTimePart = time.split("-")[0].trim()
            val endTimePart = time.split("-")[1].trim()

            val startHour = startTimePart.split(":")[0]
            val startMin = startTimePart.split(":")[1]
            val endHour = endTimePart.split(":")[0]
            val endMin = endTimePart.split(":")[1]

            val time = "$startHour:$startMin-$endHour:$endMin"
            DetectWeekTimeBean(time).apply {
                beginTime = startHour.toIntSafe()!! * 60 + startMin.toIntSafe()!!
                endTime = endHour.toIntSafe()!! * 60 + endMin.toIntSafe()!!
            }
        } catch (e: Exception) {
            null
        }
    }

    // Keeps the input order and skips entries that parseTimeRange rejects.
    private fun parseTimeRanges(timeRanges: List<String>): MutableList<DetectWeekTimeBean> {
        val result = mutableListOf<DetectWeekTimeBean>()
        timeRanges.forEach { time ->
            parseTimeRange(time)?.let { result.add(it) }
        }
        return result
    }

    // Reverses parseTimeRange by appending ":00" seconds, e.g. "08:00-09:30" becomes
    // "08:00:00-09:30:00". Every item's time must be non-null and contain "-" and ":" separators.
    private fun formatTimeRanges(timeRanges: List<DetectWeekTimeBean>): List<String> {
        val result = mutableListOf<String>()
        timeRanges.forEach { time ->
            val startTimePart = time.time!!.split("-")[0].trim()
            val endTimePart = time.time!!.split("-")[1].trim()

            val startHour = startTimePart.split(":")[0]
            val startMin = startTimePart.split(":")[1]
            val endHour = endTimePart.split(":")[0]
            val endMin = endTimePart.split(":")[1]

            val time = "$startHour:$startMin:00-$endHour:$endMin:00"
            result.add(time)
        }
        return result
    }

    private fun showDiscardDialog() {
        // With no changes made, the screen closes without a prompt.
        if (!getActViewBinding().textView.isEnabled) {
            finish()
            return
        }
        CommonDialog2.Builder2(this).setMessage(StringIds.unsaved_changes_message).setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setPositiveButton(StringIds.confirm) { dialog, which ->
                runOnUiThread { finish() }
            }
            .setNegativeButton(StringIds.cancel) { dialog, which ->
                dialog.dismiss()
            }
            .show()
    }

    // index -1 adds a new range; any other value edits that position and pre-fills the picker with
    // its current text.
    private fun showTimePicker(index: Int) {
        val time = if (index == -1) "" else adapter.datas[index]?.time ?: ""
        BottomTimeHourMinuteSelectDialogFragment.showDialog(supportFragmentManager, time, object :
            BottomTimeHourMinuteSelectDialogFragment.TimeSelectListener {
            override fun onTimeSelected(
                fragment: BottomTimeHourMinuteSelectDialogFragment,
                startHour: Int,
                startMin: Int,
                endHour: Int,
                endMin: Int,
            ) {
                // Validation runs before dismissing, so on a toast the picker stays open for
                // correction.
                if (!isEndAfterStart(startHour, startMin, endHour, endMin)) {
                    showToast(StringIds.end_time_before_start_tip)
                    return
                }
                if (!isTimeRangeFree(index, startHour, startMin, endHour, endMin)) {
                    showToast(StringIds.time_range_exists_tip)
                    return
                }
                fragment.dismiss()
                getActViewBinding().textView.isEnabled = true

                val time =
                    "${formatTimePart(startHour)}:${formatTimePart(startMin)}-${
                        formatTimePart(
                            endHour
                        )
                    }:${formatTimePart(endMin)}"
                // New entries are appended and edited ones are updated in place; both then take
                // their order from the sort below.
                if (index == -1) {
                    timeList.add(DetectWeekTimeBean(1, time).apply {
                        beginTime = startHour * 60 + startMin
                        endTime = endHour * 60 + endMin
                    })
                } else {
                    timeList[index].apply {
                        this.time = time
                        beginTime = startHour * 60 + startMin
                        endTime = endHour * 60 + endMin
                    }
                }
                // Re-sorting by start time keeps the list chronological, so positions the adapter
                // reports afterwards match timeList.
                timeList.sortBy { it.beginTime }
                adapter.refreshDatas(timeList)
            }

            private fun formatTimePart(time: Int): String {
                // Zero-pads single digits, e.g. 5 becomes "05".
                return if (time < 10) "0$time" else time.toString()
            }

        })
    }

    // Same-day only; the end must be strictly later. For example, 23:00-01:00 gives diffHour -22
    // and fails, and 09:30-09:30 fails on equal minutes.
    private fun isEndAfterStart(
        startHour: Int,
        startMin: Int,
        endHour: Int,
        endMin: Int,
    ): Boolean {
        val diffHour = endHour - startHour
        return diffHour > 0 || (diffHour == 0 && (endMin - startMin) > 0)
    }

    private fun initData() {
        adapter.setOnItemClickListener { view, position ->
            showTimePicker(position)
        }

        // Delete callback: marks the screen dirty before removing, so leaving afterwards prompts.
        adapter.setOnCItemClickListener { position ->
            timeList.apply {
                getActViewBinding().textView.isEnabled = true
                removeAt(position)
                adapter.refreshDatas(this)
            }
        }
    }

    private fun initTitle() {
        getActViewBinding().titleBar.run {
            setTitleLeft(DrawableIds.ic_back)
            setTitleCenter(StringIds.schedule_time_title)
            setOnTitleClickListener {
                // Position 0 is the left back icon set just above; it goes through the same
                // confirm flow as the system back key.
                if (it == 0) {
                    onBackRequested()
                }
            }
        }
    }

    // 统一返回/关闭的逻辑
    private fun onBackRequested() {
        showDiscardDialog()
    }

    // Routes system back through the unsaved-changes check instead of closing directly.
    override fun onBackPressed() {
        onBackRequested()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[DeviceSetViewModel::class.java]
        // Registers the adapter's edit and delete callbacks.
        initData()
    }

    // Adds a 0.5dp top gap between rows, none above the first, and 16dp left and right insets;
    // with a null context no offsets are set.
    class ScheduleTimeItemDecoration(private val mContext: Context?) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            if (mContext == null) return
            var top = 0
            val position = parent.getChildAdapterPosition(view)
            if (position != 0) {
                top = StatusBarUtils2.dp2px(mContext, 0.5f)
            }

            val leftRight = StatusBarUtils2.dp2px(mContext, 16f)
            outRect.set(leftRight, top, leftRight, 0)
        }
    }
}
