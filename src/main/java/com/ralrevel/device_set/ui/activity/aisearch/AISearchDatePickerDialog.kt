/*
 * Shows a bottom-sheet calendar where the user taps one day, or a range of up to seven days,
 * between 30 days ago and today, then reports the choice through onRangeSelected. Factory.create
 * packs record-day timestamps and an optional initial range into the arguments. onCreate turns
 * them into startDate, endDate and the year and month on screen, and onViewCreated wires the grid
 * and the buttons. Every tap or month change rebuilds all day cells from that shared state in
 * buildDayCells and hands them to DayAdapter, which turns each cell's flags into text, colour and
 * a rounded background.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtedex.core.utils.clickWithTrigger
import resources4.ColorIds
import resources4.LayoutIds
import resources4.ViewIds
import java.util.Calendar
import java.util.Locale

/**
 * Holds the selection as startDate and endDate plus the year and month on screen; all are mutable
 * and buildDayCells reads them again on each refresh.
 */
class AISearchDatePickerDialog : BottomSheetDialogFragment() {

    private val today: Calendar by lazy {
        Calendar.getInstance(Locale.getDefault())
    }
    /**
     * Local midnight of the current day; it is the latest selectable day, the upper month bound
     * for navigation and the fallback start on confirm.
     */
    private val todayStartMillis: Long by lazy {
        Calendar.getInstance(Locale.getDefault()).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }
    /**
     * Midnight 30 days before today, the earliest selectable day; in a non-leap year, 15 March
     * gives 13 February. It is lazy and reads todayStartMillis on first access.
     */
    private val minSelectableMillis: Long by lazy {
        Calendar.getInstance(Locale.getDefault()).apply {
            timeInMillis = todayStartMillis
            add(Calendar.DATE, -30)
        }.timeInMillis
    }
    private val maxSelectableMillis: Long by lazy { todayStartMillis }

    /**
     * Month shown by the grid, zero-based as in Calendar.MONTH, so 0 is January.
     */
    private var year: Int = 0
    private var month: Int = 0
    /**
     * Selection endpoints, kept at local midnight; a null endDate means a single day is chosen.
     */
    private var startDate: Calendar? = null
    private var endDate: Calendar? = null
    /**
     * Days that get a record dot; entries are matched by calendar day, so they need not be
     * midnights.
     */
    private val recordDays: MutableSet<Long> = linkedSetOf()

    /**
     * Receives the smaller and then the larger millis; it is not stored in arguments, so it must
     * be set on the instance that is shown.
     */
    var onRangeSelected: ((Long, Long) -> Unit)? = null
    /**
     * Cleared in onDestroyView so the fragment holds no views once its view is gone.
     */
    private var rootView: View? = null
    private var adapter: DayAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getLongArray(ARG_RECORD_DAYS)?.forEach { recordDays.add(it) }
        val now = Calendar.getInstance(Locale.getDefault())
        // getLong returns 0 for a missing key and takeIf drops it, so a value of zero or less
        // counts as no initial date.
        val initialStart = arguments?.getLong(ARG_INITIAL_START, 0L)?.takeIf { it > 0L }
        val initialEnd = arguments?.getLong(ARG_INITIAL_END, 0L)?.takeIf { it > 0L }
        if (initialStart != null) {
            startDate = Calendar.getInstance(Locale.getDefault()).apply {
                timeInMillis = initialStart
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // The grid opens on the month of the initial start day.
            year = startDate!!.get(Calendar.YEAR)
            month = startDate!!.get(Calendar.MONTH)
            // An end equal to the start collapses to a single-day selection; any other end is kept
            // as given, and later code orders the two with minOf and maxOf.
            endDate = if (initialEnd != null && initialEnd != initialStart) {
                Calendar.getInstance(Locale.getDefault()).apply {
                    timeInMillis = initialEnd
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
            } else {
                null
            }
        } else {
            // Without an initial start the grid opens on the current month with today preselected.
            year = now[Calendar.YEAR]
            month = now[Calendar.MONTH]
            startDate = now.clone() as Calendar
            startDate!!.set(Calendar.HOUR_OF_DAY, 0)
            startDate!!.set(Calendar.MINUTE, 0)
            startDate!!.set(Calendar.SECOND, 0)
            startDate!!.set(Calendar.MILLISECOND, 0)
            endDate = null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(LayoutIds.dialogDatePicker, container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rootView = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            isDraggable = false
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        // rootView is set in onCreateView; returning early avoids touching views that are absent.
        val root = rootView ?: return
        val tvDate: TextView = root.findViewById(ViewIds.tvDate)
        val ivClose: View = root.findViewById(ViewIds.ivClose)
        val ivPrevious: View = root.findViewById(ViewIds.ivPrevious)
        val ivNext: View = root.findViewById(ViewIds.ivNext)
        val recyclerView: RecyclerView = root.findViewById(ViewIds.recyclerView)
        val ivConfirm: View = root.findViewById(ViewIds.ivConfirm)

        // Seven columns give one row per week, Sunday first, matching the leading blanks from
        // buildDayCells.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 7)
        // This lambda updates the selection; blank and disabled cells are ignored here and again
        // in DayAdapter.onItemClick.
        val dayAdapter = DayAdapter(recordDays, minSelectableMillis, todayStartMillis) { dayCell ->
            if (!dayCell.blank && !dayCell.isDisabled) {
                val selected = dayCell.calendar!!
                when {
                    // With a finished range, any tap starts a new single-day selection.
                    endDate != null -> {
                        startDate = (selected.clone() as Calendar)
                        endDate = null
                    }
                    startDate == null -> startDate = (selected.clone() as Calendar)
                    // A day before the start replaces the start instead of forming a backward
                    // range.
                    selected.before(startDate) -> {
                        startDate = (selected.clone() as Calendar)
                        endDate = null
                    }
                    // Tapping the start day again keeps the current selection
                    !selected.after(startDate) -> Unit
                    else -> {
                        // Dividing by one day as a double and rounding absorbs daylight-saving
                        // shifts: midnights 23 hours apart give 0.96, which rounds to 1, so two
                        // adjacent days count as 2. From the 1st, tapping the 7th gives 6 + 1 = 7
                        // and is accepted, while the 8th gives 8 and restarts.
                        val rangeDays = Math.round((selected.timeInMillis - startDate!!.timeInMillis) / (24.0 * 60 * 60 * 1000)).toInt() + 1
                        // A range may span at most 7 days; otherwise the tapped day starts a new selection
                        if (rangeDays <= 7) {
                            endDate = (selected.clone() as Calendar)
                        } else {
                            startDate = (selected.clone() as Calendar)
                            endDate = null
                        }
                    }
                }
                // Rebuilding all cells redraws the new start, end and range shading.
                refreshCalendar(ivPrevious, ivNext)
            }
        }
        dayAdapter.setNewInstance(buildDayCells().toMutableList())
        adapter = dayAdapter
        recyclerView.adapter = dayAdapter

        ivClose.clickWithTrigger { dismiss() }
        ivPrevious.clickWithTrigger {
            // Months are encoded as year * 12 + month so comparisons work across a year boundary,
            // e.g. December 2023 is 24287 and January 2024 is 24288.
            val current = year * 12 + month
            // Going back stops at the month that holds the earliest selectable day.
            val min = Calendar.getInstance(Locale.getDefault()).apply {
                timeInMillis = minSelectableMillis
            }
            val minValue = min.get(Calendar.YEAR) * 12 + min.get(Calendar.MONTH)
            if (current > minValue) {
                // Moving back from January wraps to December of the previous year.
                if (month == 0) {
                    year -= 1
                    month = 11
                } else {
                    month -= 1
                }
                updateHeaderText(tvDate)
                refreshCalendar(ivPrevious, ivNext)
            }
        }
        ivNext.clickWithTrigger {
            val current = year * 12 + month
            // Going forward stops at today's month.
            val max = Calendar.getInstance(Locale.getDefault()).apply {
                timeInMillis = todayStartMillis
            }
            val maxValue = max.get(Calendar.YEAR) * 12 + max.get(Calendar.MONTH)
            if (current < maxValue) {
                if (month == 11) {
                    year += 1
                    month = 0
                } else {
                    month += 1
                }
                updateHeaderText(tvDate)
                refreshCalendar(ivPrevious, ivNext)
            }
        }
        ivConfirm.clickWithTrigger {
            // With nothing selected, today is reported. With no end, the start doubles as the end,
            // so a single day arrives as the same value twice. Both values are midnights, so the
            // end marks the start of the last day.
            val start = startDate?.timeInMillis ?: todayStartMillis
            val end = endDate?.timeInMillis ?: start
            // Ordering here keeps the callback's first argument the earlier day even if an initial
            // end came before the start.
            onRangeSelected?.invoke(minOf(start, end), maxOf(start, end))
            dismiss()
        }

        // The grid was filled above, so only the header and the arrow states need setting here.
        updateHeaderText(tvDate)
        updateNavButtons(ivPrevious, ivNext)
    }

    // Builds a fixed 6-week (42 cell) grid for the current month, padded with blank cells
    private fun buildDayCells(): List<DayCell> {
        val result = mutableListOf<DayCell>()
        val calendar = Calendar.getInstance(Locale.getDefault()).apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, 1)
        }
        // DAY_OF_WEEK counts from SUNDAY = 1, so this is the number of leading blanks; a month
        // that starts on a Wednesday (4) gets 3.
        val firstWeek = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
        // getActualMaximum gives 28 to 31 depending on the month and on leap years.
        val days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        repeat(firstWeek) { result.add(DayCell(blank = true)) }
        for (dayNumber in 1..days) {
            val dayCalendar = Calendar.getInstance(Locale.getDefault()).apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month)
                set(Calendar.DAY_OF_MONTH, dayNumber)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val dayMillis = dayCalendar.timeInMillis
            // Days before minSelectableMillis or after today are greyed and cannot be tapped.
            val disabled = dayMillis < minSelectableMillis || dayMillis > maxSelectableMillis
            val start = startDate
            val end = endDate
            // A day is in range if it is the start, or if it lies between start and end in either
            // order.
            val inRange = start != null &&
                (isSameDay(start.timeInMillis, dayMillis) ||
                    (end != null && isWithin(dayMillis, start.timeInMillis, end.timeInMillis)))
            val selected = (start != null && isSameDay(start.timeInMillis, dayMillis)) ||
                (end != null && isSameDay(end.timeInMillis, dayMillis))
            // Ordered bounds keep the start and end flags right even when endDate comes before
            // startDate.
            val rangeMin = if (start != null && end != null) minOf(start.timeInMillis, end.timeInMillis) else null
            val rangeMax = if (start != null && end != null) maxOf(start.timeInMillis, end.timeInMillis) else null
            val rangeStart = inRange && rangeMin != null && isSameDay(dayMillis, rangeMin)
            val rangeEnd = inRange && rangeMax != null && isSameDay(dayMillis, rangeMax)
            // hasRecord scans every record day with isSameDay for each cell. isInRange leaves out
            // the endpoints, isSingleSelected marks the start while no end exists, and
            // isRangeMiddle is set only for in-range days that are neither endpoint.
            result.add(
                DayCell(
                    day = dayNumber,
                    calendar = dayCalendar,
                    isDisabled = disabled,
                    hasRecord = recordDays.any { isSameDay(it, dayMillis) },
                    isSelected = selected,
                    isInRange = inRange && !selected,
                    isSingleSelected = inRange && end == null,
                    isRangeStart = rangeStart,
                    isRangeEnd = rangeEnd,
                    isRangeMiddle = inRange &&
                        rangeMin != null &&
                        rangeMax != null &&
                        !rangeStart &&
                        !rangeEnd &&
                        dayMillis in rangeMin..rangeMax
                )
            )
        }
        // Padding to 42 cells keeps six rows in every month, so the sheet height does not change;
        // at most 6 blanks plus 31 days is 37 before padding.
        while (result.size < 42) {
            result.add(DayCell(blank = true))
        }
        return result
    }

    private fun updateHeaderText(tvDate: TextView) {
        // The zero-based month is shifted: year 2024 with month 2 shows 2024/03.
        tvDate.text = String.format(Locale.getDefault(), "%d/%02d", year, month + 1)
    }

    /**
     * Uses the same year * 12 + month bounds as the arrow handlers and dims a disabled arrow to
     * 35% opacity.
     */
    private fun updateNavButtons(ivPrevious: View, ivNext: View) {
        val current = year * 12 + month
        val min = Calendar.getInstance(Locale.getDefault()).apply {
            timeInMillis = minSelectableMillis
        }
        val max = Calendar.getInstance(Locale.getDefault()).apply {
            timeInMillis = todayStartMillis
        }
        val minValue = min.get(Calendar.YEAR) * 12 + min.get(Calendar.MONTH)
        val maxValue = max.get(Calendar.YEAR) * 12 + max.get(Calendar.MONTH)
        val previousEnabled = current > minValue
        val nextEnabled = current < maxValue
        ivPrevious.isEnabled = previousEnabled
        ivPrevious.alpha = if (previousEnabled) 1f else 0.35f
        ivNext.isEnabled = nextEnabled
        ivNext.alpha = if (nextEnabled) 1f else 0.35f
    }

    /**
     * Called after each state change; it recomputes the cells and arrow states but not the header,
     * which the arrow handlers update themselves.
     */
    private fun refreshCalendar(ivPrevious: View, ivNext: View) {
        val cells = buildDayCells()
        adapter?.setNewInstance(cells.toMutableList())
        updateNavButtons(ivPrevious, ivNext)
    }

    /**
     * The bounds may come in either order, and both ends are inclusive.
     */
    private fun isWithin(dayMillis: Long, start: Long, end: Long): Boolean {
        val left = minOf(start, end)
        val right = maxOf(start, end)
        return dayMillis in left..right
    }

    /**
     * Compares the calendar day in the default time zone through YEAR and DAY_OF_YEAR, so any time
     * within the same day matches.
     */
    private fun isSameDay(m1: Long, m2: Long): Boolean {
        val c1 = Calendar.getInstance(Locale.getDefault())
        c1.timeInMillis = m1
        val c2 = Calendar.getInstance(Locale.getDefault())
        c2.timeInMillis = m2
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
            c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Flags for one grid cell; blank cells are padding with no day number and no calendar.
     */
    data class DayCell(
        val day: Int = 0,
        val calendar: Calendar? = null,
        val blank: Boolean = false,
        val isDisabled: Boolean = false,
        val hasRecord: Boolean = false,
        val isSelected: Boolean = false,
        val isInRange: Boolean = false,
        val isSingleSelected: Boolean = false,
        val isRangeStart: Boolean = false,
        val isRangeEnd: Boolean = false,
        val isRangeMiddle: Boolean = false
    )

    /**
     * Binds DayCell items to item views and forwards taps on enabled, non-blank days to
     * onDayClick.
     */
    class DayAdapter(
        private val recordDaySet: Set<Long>,
        private val minMillis: Long,
        private val maxMillis: Long,
        private val onDayClick: (DayCell) -> Unit
    ) : BaseQuickAdapter<DayCell, BaseViewHolder>(LayoutIds.itemDatePickerDay, mutableListOf()) {
        override fun convert(holder: BaseViewHolder, item: DayCell) {
            val tvDay = holder.getView<TextView>(ViewIds.tvDay)
            val dot = holder.getView<View>(ViewIds.vRecordDot)

            // Item views are recycled, so a blank cell must reset every property a day cell may
            // have set, including the click listener.
            if (item.blank) {
                tvDay.text = ""
                tvDay.visibility = View.GONE
                tvDay.background = null
                dot.visibility = View.GONE
                tvDay.isEnabled = false
                tvDay.isSelected = false
                tvDay.isActivated = false
                holder.itemView.setOnClickListener(null)
                return
            }

            tvDay.visibility = View.VISIBLE
            tvDay.text = item.day.toString()
            dot.visibility = if (item.hasRecord) View.VISIBLE else View.GONE

            tvDay.isEnabled = !item.isDisabled
            tvDay.isSelected = item.isSelected
            tvDay.isActivated = item.isInRange

            // The order matters: a single selection rounds all four corners, a range start rounds
            // its left side, a range end its right side, and middle days get a square fill so
            // neighbouring cells join into one band; other days get no background.
            tvDay.background = when {
                item.isSingleSelected -> {
                    createBackground(
                        color = getSelectedColor(),
                        topLeft = getCornerRadius(),
                        topRight = getCornerRadius(),
                        bottomRight = getCornerRadius(),
                        bottomLeft = getCornerRadius()
                    )
                }
                item.isRangeStart -> {
                    createBackground(
                        color = getSelectedColor(),
                        topLeft = getCornerRadius(),
                        topRight = 0f,
                        bottomRight = 0f,
                        bottomLeft = getCornerRadius()
                    )
                }
                item.isRangeEnd -> {
                    createBackground(
                        color = getSelectedColor(),
                        topLeft = 0f,
                        topRight = getCornerRadius(),
                        bottomRight = getCornerRadius(),
                        bottomLeft = 0f
                    )
                }
                item.isRangeMiddle -> {
                    createBackground(
                        color = getRangeFillColor(),
                        topLeft = 0f,
                        topRight = 0f,
                        bottomRight = 0f,
                        bottomLeft = 0f
                    )
                }
                else -> null
            }
            tvDay.alpha = if (item.isDisabled) 0.5f else 1f
            tvDay.setTextColor(
                ContextCompat.getColor(
                    context,
                    when {
                        // The disabled colour wins over the selection colours.
                        item.isDisabled -> ColorIds.disabledDayText
                        item.isSingleSelected || item.isRangeStart || item.isRangeEnd -> ColorIds.selectedDayText
                        else -> ColorIds.normalDayText
                    }
                )
            )
            // isSelected already covers both endpoints, so bold marks exactly the chosen days.
            if (item.isSelected || item.isRangeStart || item.isRangeEnd) {
                tvDay.setTypeface(null, Typeface.BOLD)
            } else {
                tvDay.setTypeface(null, Typeface.NORMAL)
            }
            // The listener captures this item, so each rebind replaces it with the current cell.
            holder.itemView.setOnClickListener { onItemClick(item) }
        }

        /**
         * Repeats the blank and disabled checks so onDayClick only ever sees selectable days.
         */
        private fun onItemClick(item: DayCell) {
            if (item.blank) return
            if (item.isDisabled) return
            onDayClick(item)
        }

        private fun getCornerRadius(): Float {
            // 8 dp converted to pixels, e.g. 24 px at density 3.
            return context.resources.displayMetrics.density * 8f
        }

        private fun getSelectedColor(): Int {
            return ContextCompat.getColor(context, ColorIds.selectedDayBackground)
        }

        private fun getRangeFillColor(): Int {
            return 0x1A2196F3
        }

        private fun createBackground(
            color: Int,
            topLeft: Float,
            topRight: Float,
            bottomRight: Float,
            bottomLeft: Float
        ): GradientDrawable {
            // cornerRadii takes x and y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left, so each value appears twice.
            return GradientDrawable().apply {
                setColor(color)
                cornerRadii = floatArrayOf(
                    topLeft, topLeft,
                    topRight, topRight,
                    bottomRight, bottomRight,
                    bottomLeft, bottomLeft
                )
            }
        }
    }

    /**
     * Argument keys shared by create, which writes them, and onCreate, which reads them.
     */
    companion object Factory {
        private const val ARG_RECORD_DAYS = "arg_record_days"
        private const val ARG_INITIAL_START = "arg_initial_start"
        private const val ARG_INITIAL_END = "arg_initial_end"

        /**
         * A null value leaves its key out, so onCreate falls back to no record days or to today.
         * Arguments survive fragment recreation, unlike onRangeSelected.
         */
        fun create(
            recordDayTimestamps: LongArray?,
            initialStartMillis: Long?,
            initialEndMillis: Long?
        ): AISearchDatePickerDialog {
            return AISearchDatePickerDialog().apply {
                arguments = Bundle().apply {
                    if (recordDayTimestamps != null) {
                        putLongArray(ARG_RECORD_DAYS, recordDayTimestamps)
                    }
                    if (initialStartMillis != null) {
                        putLong(ARG_INITIAL_START, initialStartMillis)
                    }
                    if (initialEndMillis != null) {
                        putLong(ARG_INITIAL_END, initialEndMillis)
                    }
                }
            }
        }
    }
}
