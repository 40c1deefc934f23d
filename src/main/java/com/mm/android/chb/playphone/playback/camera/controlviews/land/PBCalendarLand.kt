/*
 * Shows a landscape month calendar that edits the date filter of a RecordSearchPresenter and marks
 * the days that have recordings. bindPresenter must run before show, setSelectedTime or any
 * calendar callback, because presenter is lateinit and all of these read it. Day taps, month
 * changes, the period dialog and setSelectedTime each write the presenter's filter date or range,
 * and the title and status texts are redrawn from presenter.selectedDate. The date text sends the
 * final date to dateChangedListener and hides the view, while the back button only hides it.
 */
package com.mm.android.chb.playphone.playback.camera.controlviews.land

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.haibin.calendarview.CalendarView
import com.mm.android.chb.playmodule.databinding.PlaybackCalendarLandBinding
import com.mm.android.chb.playmodule.mvp.presenter.RecordSearchPresenter
import com.mm.android.chb.playphone.playback.RecordHelper
import com.mm.android.chb.playphone.playback.dialog.DateSelectListener
import com.mm.android.chb.playphone.views.setVisibleAnimated
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.utils.TimeUtils
import com.mm.android.mobilecommon.widget.HourMinSecondSelectDialog
import res.ColorRes
import java.util.Calendar
import java.util.Date
import java.util.HashMap

class PBCalendarLand @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, def: Int = 0
) : LinearLayout(context, attrs, def), CalendarView.OnCalendarSelectListener,
  CalendarView.OnMonthChangeListener, HourMinSecondSelectDialog.PeriodSelectListener {

  private val binding: PlaybackCalendarLandBinding
  private val calendarView get() = binding.calendarView
  /**
   * This is replaced on every show; while it is null, tapping the status text does nothing.
   */
  private var bottomControl: PBBottomControlViewHorNew? = null

  /**
   * Reading this before bindPresenter throws UninitializedPropertyAccessException.
   */
  private lateinit var presenter: RecordSearchPresenter
  var dateChangedListener: DateSelectListener? = null

  init {
    binding =
      PlaybackCalendarLandBinding.inflate(LayoutInflater.from(context), this, true)
    binding.nextButton.setOnClickListener { onPrevClick(it) }
    binding.previousButton.setOnClickListener { onNextClick(it) }
    binding.statusText.setOnClickListener { onBottomControlClick(it) }
    binding.dateText.setOnClickListener { onConfirmClick(it) }
    binding.backButton.setOnClickListener { onCancelClick(it) }

    // These listeners are registered in init, so a month change or day selection raised before
    // bindPresenter would reach an unset presenter.
    calendarView.setOnMonthChangeListener(this)
    calendarView.setOnCalendarSelectListener(this)
  }

  private fun onPrevClick(view: View) {
    calendarView.scrollToPre()
  }

  private fun onNextClick(view: View) {
    calendarView.scrollToNext()
  }

  private fun onBottomControlClick(view: View) {
    bottomControl?.showTimeSelector()
  }

  /**
   * The filter is reset before selectedDate is read, so the listener receives the date as it stands
   * after the reset.
   */
  private fun onConfirmClick(view: View) {
    presenter.onFilterReset()
    dateChangedListener?.onDateSelected(presenter.selectedDate)
    hide()
  }

  private fun onCancelClick(view: View) {
    hide()
  }

  private fun showMonthTitle(date: Date) {
    binding.titleText.text = with(RecordHelper) { date.formatYearMonth() }
  }

  fun hide() {
    setVisibleAnimated(false)
  }

  fun bindPresenter(presenter: RecordSearchPresenter) {
    this.presenter = presenter
  }

  fun show(bottomControl: PBBottomControlViewHorNew?) {
    this.bottomControl = bottomControl
    // Both texts come from presenter.selectedDate, so any filter change made while hidden shows on
    // the next show.
    showMonthTitle(presenter.selectedDate)
    binding.statusText.text =
      with(RecordHelper) { presenter.selectedDate.formatTime() }
    setVisibleAnimated(true)
  }

  fun scrollToDate(date: Date?) {
    // java.util.Calendar counts months from 0 and the view counts from 1, so March gives 2 here
    // and 3 is passed on.
    val cal = TimeUtils.date2Calendar(date)
    calendarView.scrollToCalendar(
      cal.get(Calendar.YEAR),
      cal.get(Calendar.MONTH) + 1,
      cal.get(Calendar.DAY_OF_MONTH)
    )
  }

  override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {

  }

  override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
    // The clicked day's millis and presenter.selectedDate are combined, and the result becomes the new
    // filter date.
    val date = calendar.timeInMillis.let {
      with(RecordHelper) { it.combineTime(presenter.selectedDate) }
    }
    presenter.setFilterDate(date)
  }

  override fun onMonthChange(year: Int, month: Int) {
    // The view reports months 1 to 12, so one is subtracted for java.util.Calendar. The day is
    // set to 1; all other fields keep the current time.
    val cal = Calendar.getInstance().apply {
      set(Calendar.DAY_OF_MONTH, 1)
      set(Calendar.YEAR, year)
      set(Calendar.MONTH, month - 1)
    }

    setNextEnabled(TimeUtils.isCurrentMonthOrLater(cal))
    showMonthTitle(Date(cal.timeInMillis))
    // The 1-based month is passed to the presenter unchanged.
    presenter.setFilterRange(year, month)
  }

  override fun onPeriodConfirm(
    year: Int, month: Int, day: Int, dialog: BaseDialogFragment?
  ) {
    // A library Calendar is built only to get the epoch millis of the chosen day; the month goes
    // in unchanged, as it does for scrollToCalendar.
    val calendar = com.haibin.calendarview.Calendar().apply {
      this.year = year
      this.month = month
      this.day = day
    }
    calendarView.scrollToCalendar(year, month, day)

    val date = Date(calendar.timeInMillis)
    presenter.setFilterDate(date)
    // This title uses the month-day format, while showMonthTitle uses the year-month format.
    setMonthTitle(with(RecordHelper) { date.formatMonthDay() })
    dialog!!.dismiss()
  }

  /**
   * Index i of hasRecords stands for day i + 1. For example, [false, true, true] marks days 2 and
   * 3, false entries get no mark, and a null array leaves the calendar unchanged.
   */
  fun markSchemes(year: Int, month: Int, hasRecords: BooleanArray?) {
    hasRecords?.let {
      val map = HashMap<String, com.haibin.calendarview.Calendar>()
      hasRecords.forEachIndexed { i, b ->
        if (b) {
          val calendar = com.haibin.calendarview.Calendar().apply {
            this.year = year
            this.month = month
            this.day = i + 1
            val text = ""
            val mainColor = ContextCompat.getColor(context, ColorRes.schemeColor)
            this.schemeColor = mainColor
            val scheme = com.haibin.calendarview.Calendar.Scheme()
            addScheme(scheme)
            addScheme(mainColor, text)
          }
          // The calendar's toString gives the map key for that day.
          val key = calendar.toString()
          map[key] = calendar
        }
      }

      // All marked days of the month go to the calendar in a single call.
      calendarView.setSchemeDate(map)
    }
  }

  @SuppressLint("SetTextI18n")
  fun setMonthTitle(month: String) {
    binding.titleText.text = month
  }

  fun setNextEnabled(enabled: Boolean) {
    binding.previousButton.isEnabled = enabled
  }

  /**
   * A null array does nothing. Otherwise RecordHelper.withTimeOfDay applies the given time to the
   * current selected date, the result is written back as the filter date, and the status text is
   * redrawn from it.
   */
  fun setSelectedTime(time: Array<String>?) {
    time?.let {
      val date = presenter.selectedDate
      val newDate = RecordHelper.withTimeOfDay(time, date).time
      presenter.setFilterDate(newDate)
      binding.statusText.text =
        with(RecordHelper) { presenter.selectedDate.formatTime() }
    }
  }
}
