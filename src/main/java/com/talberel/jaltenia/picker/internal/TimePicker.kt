/*
 * Builds a picker panel with one or two TimeWheelView wheels, picked by `builder.type`, and a
 * header row with cancel, title and confirm. Types 3 to 6 create both wheels up front but keep
 * only one in `content` at a time; the indicator tabs and the first confirm press swap which wheel
 * is attached. On confirm, the shown wheels' date or time strings are joined in a type-specific
 * format and handed to the listener. Type 6 also adds a subtitle, a reset caption and a seven-cell
 * weekday toggle row, whose state is reported with the times. The lateinit views are assigned only
 * in `createContent`, so the click handlers depend on it having run first.
 */
package com.talberel.jaltenia.picker.internal

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talberel.jaltenia.gsa_engine.JalteNiaEngineConfig
import com.talberel.jaltenia.picker.utils.IndicatorTextView
import res.ColorRes
import res.DimenRes
import res.StringRes
import wheel.TimeWheelView

/**
 * Picker whose layout and result format are chosen by `builder.type`: 0, 1 and 2 show one wheel,
 * and 3 to 6 show two wheels behind a pair of indicator tabs.
 */
@SuppressLint("ViewConstructor")
class TimePicker(builder: TimePickerBuilder) : HDBasicPicker<TimePickerBuilder>(builder) {

    private lateinit var content: LinearLayout
    private lateinit var firstTimeWheel: TimeWheelView
    private lateinit var secondTimeWheel: TimeWheelView
    private lateinit var activeWheel: TimeWheelView
    private lateinit var firstIndicator: IndicatorTextView
    private lateinit var secondIndicator: IndicatorTextView
    /**
     * Set to true the first time the second wheel is shown and never reset. `onConfirmClicked`
     * reads it so that, for two-wheel types, the first confirm press only moves to the second
     * wheel.
     */
    private var secondWheelShown = false

    /**
     * One flag per weekday cell, indexed 0..6 by the cell's tag. It is assigned only for type 6,
     * so these lateinit fields must not be read for other types.
     */
    lateinit var selectDay: BooleanArray
    lateinit var weekDay: ArrayList<String>

    /**
     * Returns the indices of the set flags in order; for example [false, true, false, false, true,
     * false, false] gives [1, 4].
     */
    private fun getWeedSelectDay(): List<Int> {
        val selectDays = mutableListOf<Int>()
        for (i in selectDay.indices) {
            if (selectDay[i]) {
                selectDays.add(i)
            }
        }
        return selectDays
    }

    /**
     * Swaps the second wheel out for the first. The isSelected guard makes a repeat tap a no-op,
     * which avoids adding a view that already has a parent; Android throws in that case.
     */
    private fun onFirstIndicatorClick(view: View) {
        if (!firstIndicator.isSelected) {
            firstIndicator.isSelected = true
            secondIndicator.isSelected = false

            content.removeView(secondTimeWheel.view)
            // For type 6 the children are subtitle(0), indicator group(1), wheel(2), reset caption
            // and day row. Once the wheel is removed, inserting at 2 puts the new one back between
            // the tabs and the caption. Other types have nothing after the wheel, so appending is
            // enough.
            if (builder.type == 6) {
                content.addView(firstTimeWheel.view, 2)
            } else {
                content.addView(firstTimeWheel.view)
            }
            activeWheel = firstTimeWheel
        }
    }

    private fun onSecondIndicatorClick(view: View) {
        if (!secondIndicator.isSelected) {
            showSecondWheel()
        }
    }

    /**
     * The tag is the day index set in `createContent`. The flag is flipped first, and the cell is
     * then repainted from the new value with the same colour pairs used when the row was built.
     */
    private fun onDayClick(view: View) {
        selectDay[(view.tag as Int)] = !selectDay[(view.tag as Int)]

        if (selectDay[(view.tag as Int)]) {
            (view as TextView).setTextColor(context.resources.getColor(ColorRes.surfaceColor))
            view.setBackgroundColor(context.resources.getColor(ColorRes.primaryColor))
        } else {
            (view as TextView).setTextColor(context.resources.getColor(ColorRes.textColor))
            view.setBackgroundColor(context.resources.getColor(ColorRes.surfaceColor))
        }
    }

    /**
     * Chooses a six-flag mask for the TimeWheelView from the picker type. Types 0 and 4, and the
     * first wheel of type 3, share one mask. Types 2, 5, 6, any unknown type, and the second wheel
     * of type 3 share the other. Type 1 sets only the first two flags.
     */
    private fun createTimeWheel(dateType: Int, isFirstItem: Boolean): TimeWheelView {
        val type: BooleanArray
        when (dateType) {
            0 -> {
                type = booleanArrayOf(true, true, true, false, false, false)
            }

            1 -> {
                type = booleanArrayOf(true, true, false, false, false, false)
            }

            2 -> {
                type = booleanArrayOf(false, false, false, true, true, false)
            }

            3 -> {
                type = if (isFirstItem) {
                    booleanArrayOf(true, true, true, false, false, false)
                } else {
                    booleanArrayOf(false, false, false, true, true, false)
                }
            }

            4 -> {
                type = booleanArrayOf(true, true, true, false, false, false)
            }

            else -> {
                type = booleanArrayOf(false, false, false, true, true, false)
            }
        }
        val timeWheelView = TimeWheelView(context, type, Gravity.CENTER)

        timeWheelView.setStartYear(builder.yearRange.first)
        timeWheelView.setEndYear(builder.yearRange.second)
        // If `startCalendar` is null, both wheels fall back to the default date, and `endCalendar`
        // is ignored even when it is set. Otherwise the second wheel uses `endCalendar`, falling
        // back to `startCalendar` when that is null.
        builder.startCalendar?.apply {
            val selectedCalendar = if (isFirstItem) {
                builder.startCalendar
            } else {
                builder.endCalendar ?: builder.startCalendar
            }
            timeWheelView.setSelectedDate(selectedCalendar)
        } ?: run {
            timeWheelView.setDefaultDate()
        }
        builder.labels?.apply {
            timeWheelView.setLabels(yearLabel, monthLabel, dayLabel, hoursLabel, minuteLabel, secondLabel)
        }
        return timeWheelView
    }

    /**
     * Types 3 to 6 build two wheels and the indicator tabs; all other values build a single wheel.
     */
    private fun hasTwoWheels() = builder.type == 3
            || builder.type == 4
            || builder.type == 5
            || builder.type == 6

    /**
     * Mirror of `onFirstIndicatorClick`, using the same index-2 insertion for type 6. It is also
     * called from `onConfirmClicked`, which is why it records `secondWheelShown`.
     */
    private fun showSecondWheel() {
        secondWheelShown = true

        secondIndicator.isSelected = true
        firstIndicator.isSelected = false

        content.removeView(firstTimeWheel.view)
        if (builder.type == 6) {
            content.addView(secondTimeWheel.view, 2)
        } else {
            content.addView(secondTimeWheel.view)
        }
        activeWheel = secondTimeWheel
    }

    private fun onCancelClicked(view: View) {
        builder.listener?.onCancel()
    }

    /**
     * Two-wheel types need two confirm presses when the user never opened the second tab: the
     * first press only shows the second wheel and returns without notifying. Single-wheel types
     * report on the first press.
     */
    private fun onConfirmClicked(listener: OnTimeSelectListener, view: View) {
        val date: String = if (hasTwoWheels()) {
            if (!secondWheelShown) {
                showSecondWheel()
                return
            } else {
                // Type 3 joins the first wheel's date and the second wheel's time with a space.
                // Type 4 joins two dates with "|", and type 5 joins two times with "|".
                val endDateStr = when (builder.type) {
                    3 -> firstTimeWheel.getDate() + " " + secondTimeWheel.getTime()
                    4 -> firstTimeWheel.getDate() + "|" + secondTimeWheel.getDate()
                    // Type 6 returns early because it notifies `changeListener` as well, passing
                    // the same "start|end" time string plus the selected weekday indices from
                    // `getWeedSelectDay`.
                    6 -> {
                        listener.onTimeSelect(firstTimeWheel.getTime() + "|" + secondTimeWheel.getTime())
                        builder.changeListener?.onTimeChange(
                            firstTimeWheel.getTime() + "|" + secondTimeWheel.getTime(),
                            getWeedSelectDay()
                        )
                        return
                    }
                    else -> {
                        firstTimeWheel.getTime() + "|" + secondTimeWheel.getTime()
                    }
                }
                endDateStr
            }
        } else {
            // Single-wheel types: 0 reports the full date, 1 a shortened date, and any other type
            // the wheel's time.
            when (builder.type) {
                0 -> {
                    firstTimeWheel.getDate()
                }
                1 -> {
                    // Keeps only the text before the last "-" in the wheel's date string.
                    firstTimeWheel.getDate().substring(
                        0,
                        firstTimeWheel.getDate().lastIndexOf("-")
                    )
                }
                else -> {
                    firstTimeWheel.getTime()
                }
            }
        }
        listener.onTimeSelect(date)
    }

    /**
     * Used for the cancel button only when `builder.listener` is non-null; it then replaces the
     * handler set through `onCancelClicked`.
     */
    private fun notifyCancel(listener: CancelListener, v: View) {
        listener.onCancel()
    }

    /**
     * Child order matters: the indicator handlers re-insert wheels by index for type 6, so
     * anything added before the wheel changes where the swapped wheel lands.
     */
    override fun createContent(): View {
        content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setPadding(
                resources.getDimension(DimenRes.contentPadding).toInt(),
                resources.getDimension(DimenRes.contentPaddingTop).toInt(),
                resources.getDimension(DimenRes.contentPadding).toInt(),
                resources.getDimension(DimenRes.contentPadding).toInt()
            )
        }
        // Type 6 puts the subtitle first, which is what makes the wheel sit at index 2.
        if (builder.type == 6) {
            val subTitleTextView = TextView(context).apply {
                text = builder.subtitle
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                setPadding(0, 0, 0, resources.getDimension(DimenRes.labelPaddingBottom).toInt())
            }
            content.addView(subTitleTextView)
        }
        if (hasTwoWheels()) {
            val indicatorGroup = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }

            // A non-empty `todayText` overrides the type-based default label (date, start date or
            // start time). `hintText` plays the same role for the second tab below.
            firstIndicator = IndicatorTextView(context).apply {
                text = if (!TextUtils.isEmpty(builder.todayText)) {
                    builder.todayText
                } else {
                    context.getString(
                        when (builder.type) {
                            3 -> StringRes.dateLabel
                            4 -> StringRes.startDateLabel
                            else -> StringRes.startTimeLabel
                        }
                    )
                }
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The end margin is `contentPadding` plus `contentPaddingTop`, which separates
                    // the two tabs; the second tab has no margins.
                    setMargins(
                        resources.getDimension(DimenRes.contentPaddingTop).toInt(),
                        0,
                        resources.getDimension(DimenRes.contentPadding).toInt() +
                                resources.getDimension(DimenRes.contentPaddingTop).toInt(),
                        0
                    )
                }
                setOnClickListener {
                    onFirstIndicatorClick(it)
                }
            }

            secondIndicator = IndicatorTextView(context).apply {
                text = if (!TextUtils.isEmpty(builder.hintText)) {
                    builder.hintText
                } else {
                    context.getString(
                        when (builder.type) {
                            3 -> StringRes.timeLabel
                            4 -> StringRes.endDateLabel
                            else -> StringRes.endTimeLabel
                        }
                    )
                }
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                setOnClickListener {
                    onSecondIndicatorClick(it)
                }
            }

            indicatorGroup.addView(firstIndicator)
            indicatorGroup.addView(secondIndicator)

            content.addView(indicatorGroup)

            // Both wheels are built now, but only the first is attached below; the second joins
            // `content` only when the tabs swap.
            firstTimeWheel = createTimeWheel(builder.type, true)
            secondTimeWheel = createTimeWheel(builder.type, false)

            // The first tab starts selected, so tapping it is a no-op until the second wheel has
            // been shown.
            firstIndicator.isSelected = true
            secondIndicator.isSelected = false
        } else {
            firstTimeWheel = createTimeWheel(builder.type, true)
        }
        content.addView(firstTimeWheel.view)
        activeWheel = firstTimeWheel


        if (builder.type == 6) {
            val desTextView = TextView(context).apply {
                text = builder.resetText
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                setPadding(0, 0, 0, resources.getDimension(DimenRes.labelPaddingBottom).toInt())
            }
            content.addView(desTextView)
            val daySelectGroup = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, 0, resources.getDimension(DimenRes.dayGroupMarginBottom).toInt())
                }
            }
            // `selectWeek` is assigned as-is, so later toggles in `onDayClick` change the
            // builder's array too. Both it and the weekday names must hold at least seven entries,
            // because the loop below reads indices 0 to 6.
            selectDay = if (builder.selectWeek != null) {
                builder.selectWeek as BooleanArray
            } else {
                booleanArrayOf(false, false, false, false, false, false, false)
            }
            weekDay = JalteNiaEngineConfig.instance.namesProvider.getShortWeekdayNames(context)
            for (i in 0..6) {
                // The tag stores the day index that `onDayClick` uses to find the flag, and the
                // initial colours match that method's two states.
                val day = TextView(context).apply {
                    tag = i
                    isAllCaps = false
                    isSingleLine = true
                    if (selectDay[i]) {
                        setTextColor(context.resources.getColor(ColorRes.surfaceColor))
                        setBackgroundColor(context.resources.getColor(ColorRes.primaryColor))
                    } else {
                        setTextColor(context.resources.getColor(ColorRes.textColor))
                        setBackgroundColor(context.resources.getColor(ColorRes.surfaceColor))
                    }
                    val dm = DisplayMetrics()
                    (context as Activity).windowManager.defaultDisplay.getMetrics(dm)
                    text = weekDay[i]
                    gravity = Gravity.CENTER_HORIZONTAL
                    // Each cell gets weight 1 with identical margins, so the seven cells share the
                    // row width evenly.
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f
                    ).apply {
                        setMargins(
                            resources.getDimension(DimenRes.dayMargin).toInt(),
                            resources.getDimension(DimenRes.dayMargin).toInt(),
                            resources.getDimension(DimenRes.dayMargin).toInt(),
                            resources.getDimension(DimenRes.dayMargin).toInt()
                        )
                    }
                    setOnClickListener {
                        onDayClick(it)
                    }
                }
                daySelectGroup.addView(day)
            }
            content.addView(daySelectGroup)
        }
        return content
    }

    /**
     * Builds the header row from left to right: cancel at the start, title in the centre, confirm
     * at the end.
     */
    override fun createHeader(): View {
        val headerRoot = createGroup()
        val cancelTextView = TextView(context).apply {
            text = builder.cancelText
            layoutParams = createLayoutParams(Gravity.START)
            setOnClickListener {
                onCancelClicked(it)
            }
            // When a listener is set, this second `setOnClickListener` replaces the first, so
            // `notifyCancel` runs. When it is null, `onCancelClicked` stays and its safe call does
            // nothing.
            builder.listener?.let { listener ->
                this.setOnClickListener { v -> notifyCancel(listener, v) }
            }
        }

        val titleTextView = TextView(context).apply {
            text = builder.title
            setTextColor(ContextCompat.getColor(context, ColorRes.titleColor))
            textSize = 16F
            layoutParams = createLayoutParams(Gravity.CENTER)
        }

        val confirmTextView = TextView(context).apply {
            text = builder.confirmText
            setTextColor(ContextCompat.getColor(context, ColorRes.confirmColor))
            layoutParams = createLayoutParams(Gravity.END)
            // Confirm gets a click handler only when `timeListener` is set; without one, tapping
            // confirm has no effect.
            builder.timeListener?.let {
                this.setOnClickListener { v -> onConfirmClicked(it, v) }
            }
        }

        headerRoot.addView(cancelTextView)
        headerRoot.addView(titleTextView)
        headerRoot.addView(confirmTextView)

        return headerRoot
    }
}
