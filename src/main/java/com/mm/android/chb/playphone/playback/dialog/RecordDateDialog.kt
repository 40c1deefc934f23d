/*
 * Shows a bottom sheet where the user picks a day on a month calendar and a time of day on a wheel
 * picker, then hands the result to DateSelectListener. A RecordSearchPresenter is built in
 * onCreate from the fragment arguments and owns the chosen date. The sheet forwards calendar
 * clicks, month changes and picker confirmations to the presenter. The presenter answers through
 * the TimeSearchView methods to scroll the calendar, mark flagged days and set the month label.
 * The calendar and the time picker share one area and are swapped with a fade. The binding is
 * valid only while the view exists, but the presenter lives from onCreate.
 */
package com.mm.android.chb.playphone.playback.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.haibin.calendarview.CalendarView
import app.ids.ColorRes2
import com.mm.android.chb.playmodule.databinding.DialogChooseDateBinding
import com.mm.android.chb.playmodule.mvp.presenter.RecordSearchPresenter
import com.mm.android.chb.playphone.playback.RecordHelper
import com.mm.android.chb.playphone.playback.camera.controlviews.land.PBTimeSelectView
import com.mm.android.chb.playphone.views.animateFade
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.utils.TimeUtils
import com.mm.android.mobilecommon.widget.HourMinSecondSelectDialog
import play.ui.TimeSearchView
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * Bottom sheet for picking a playback date and time of day; RecordSearchPresenter holds the chosen
 * date in selectedDate.
 */
class RecordDateDialog : BaseBottomSheetDialogFragment(), TimeSearchView,
    CalendarView.OnCalendarSelectListener,
    CalendarView.OnMonthChangeListener,
    HourMinSecondSelectDialog.PeriodSelectListener {

    private lateinit var binding: DialogChooseDateBinding
    private lateinit var presenter: RecordSearchPresenter
    private var callback: DateSelectListener? = null

    private val calendarView get() = binding.calendarView

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle) = RecordDateDialog().apply { arguments = args }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onViewCreated, which reads presenter.selectedDate; the arguments
        // are the ones newInstance attached.
        presenter = RecordSearchPresenter(this)
        presenter.dispatchBundleData(arguments)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only a BottomSheetDialog exposes behavior, so the cast is checked first. The sheet opens
        // fully expanded, and dragging is turned off so it can't be swiped down.
        if ( dialog is BottomSheetDialog) {
            val bottomSheetBehavior = dialog.behavior
            bottomSheetBehavior.setDraggable(false)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogChooseDateBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // super runs first, so isViewActive already reports false when the presenter is torn down.
        presenter.onDestroy()
    }

    fun setCallback(callback: DateSelectListener?) {
        this.callback = callback
    }

    @SuppressLint("SetTextI18n")
    override fun showSearchError(errorStr: String) {
        // The same label also shows the formatted year and month set by onMonthChange and
        // onPeriodConfirm.
        binding.textView.text = errorStr
    }

    override fun setSearchDate(date: Date?) {
        val calendar: Calendar = TimeUtils.date2Calendar(date)
        // java.util.Calendar counts months from 0 while the calendar view counts from 1. For
        // example, March is 2 here and is scrolled to as 3.
        calendarView.scrollToCalendar(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DATE)
        )
    }

    override fun setSearchEnabled(enabled: Boolean) {
    }

    override fun setSearchLoading(loading: Boolean) {
    }

    override fun setSearchPage(page: Int) {}
    override fun showSearchResult(year: Int, month: Int, pages: BooleanArray?) {
        // A null array leaves the calendar's current marks untouched.
        if (pages == null) return

        val map = HashMap<String, com.haibin.calendarview.Calendar>()
        // Index i stands for day i+1, so pages[0] = true marks the 1st. Each flagged day gets two
        // schemes in the shared scheme color and is keyed by its own toString.
        pages.forEachIndexed { index, b ->
            if (b) {
                with ( com.haibin.calendarview.Calendar() ) {
                    setYear(year)
                    setMonth(month)
                    setDay(index+1)
                    schemeColor = ContextCompat.getColor(requireContext(), ColorRes2.getSchemeColor)
                    val colorSpan = com.haibin.calendarview.Calendar.Scheme()
                    addScheme(colorSpan)
                    addScheme(ContextCompat.getColor(requireContext(), ColorRes2.getSchemeColor), "")
                    map[this.toString()] = this
                }
            }
        }

        calendarView.setSchemeDate(map)
    }

    override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {
    }

    override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
        // The clicked day's millis are passed to RecordHelper.combineTime together with selectedDate.
        val date = presenter.selectedDate
        presenter.setFilterDate(with(RecordHelper) { calendar.timeInMillis.combineTime(date) })
    }

    override fun onMonthChange(year: Int, month: Int) {
        val calendar = Calendar.getInstance()
        // start from the first day so that shorter months don't roll over into the next one
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar[Calendar.YEAR] = year
        // The calendar view reports months from 1, so month 4 becomes 3, which is Calendar.APRIL.
        calendar[Calendar.MONTH] = month - 1
        setSearchLoading(TimeUtils.isCurrentMonthOrLater(calendar))
        showSearchError(with(RecordHelper) { calendar.time.formatYearMonth() })
        presenter.setFilterRange(year, month)
    }

    override fun onPeriodConfirm(year: Int, month: Int, day: Int, fragment: BaseDialogFragment?) {
        // Here month is the 1-based value the calendar view uses. The fragment dismissed at the
        // end is the picker dialog passed in, not this sheet.
        with (com.haibin.calendarview.Calendar()) {
            setYear(year)
            setMonth(month)
            setDay(day)

            binding.calendarView.scrollToCalendar(year,month,day)
            val date = Date(timeInMillis)
            presenter.setFilterDate(date)
            showSearchError(with(RecordHelper) { date.formatYearMonth() })

            fragment!!.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with (binding) {
            // scrollToNext and scrollToPre move by one month with animation, and onMonthChange
            // then updates the label and the presenter.
            rightStateImageView.setOnClickListener { calendarView.scrollToNext(true) }
            leftStateImageView.setOnClickListener { calendarView.scrollToPre(true) }
            // Tapping the frame swaps the calendar for the time picker.
            frameLayout.setOnClickListener { showWheelView(true) }
            titleView.text = with(RecordHelper) { presenter.selectedDate.formatTime() }
            // onFilterReset runs first, so the callback gets selectedDate after confirmation, then the
            // sheet closes.
            button.setOnClickListener {
                presenter.onFilterReset()
                callback?.onDateSelected(presenter.selectedDate)
                dismiss()
            }
            imageView.setOnClickListener { dismiss() }

            textView.text = with(RecordHelper) { presenter.selectedDate.formatYearMonth() }

            with (timeSelectView) {
                setData(PBTimeSelectView.createArgs(requireContext()))
                // The picker starts at the presenter's current date.
                selected = presenter.selectedDate
            }

            calendarView.setOnMonthChangeListener(this@RecordDateDialog)
            calendarView.setOnCalendarSelectListener(this@RecordDateDialog)

            binding.timeSelectView.setTimePickerListener(object : PBTimeSelectView.TimePickerListener {
                override fun onConfirm(pos: IntArray, data: Array<String>) {
                    data?.let {
                        // The wheel strings give the time of day, which is applied to the day held
                        // in selectedDate. The title is then read back from selectedDate after the
                        // presenter takes the new value.
                        val time = RecordHelper.withTimeOfDay(data, presenter.selectedDate)
                        presenter.setFilterDate(time.time)

                        binding.titleView.text = with(RecordHelper) { presenter.selectedDate.formatTime() }
                    }
                }

                override fun onClose() {
                    showWheelView(false)
                }
            })


            // This is called last, once every view and listener above is in place.
            presenter.refreshDateView()
        }
    }

    // Hides the currently shown panel, then shows the time picker or the month calendar
    private fun showWheelView(isDate: Boolean) {
        // isDate = true fades out the calendar and then fades in timeSelectView, and false does
        // the reverse. The second fade starts from the first one's completion lambda, so the two
        // run one after the other.
        val showView = if (isDate) binding.timeSelectView else binding.calendarView
        val animView = if (isDate) binding.calendarView else binding.timeSelectView

        animView.animateFade(false) {
            showView.animateFade(true)
        }
    }
}
