/*
 * Calendar picker limited to the seven days ending today. A header control shows the visible month
 * and its arrows page the calendar. Tapping a day posts the chosen Date on the EventBus as a
 * date-change event and closes the window. All views are wired in the constructor, so initContent
 * only keeps the activity.
 */
package com.mm.android.chb.playmodule.views.popwindow;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.haibin.calendarview.CalendarView;
import com.mm.android.chb.playphone.playback.camera.controlviews.PBDateControlView;
import com.mm.android.mobilecommon.dmss.event.CommonPlayEvent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.ids.IdRes2;

public class DatePopWindow extends BasePopWindow implements PBDateControlView.DateControlListener, CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {
    private Activity activity;
    PBDateControlView dateControl;
    CalendarView calendarView;
    /**
     * Last selected day, or the month last paged to, as the calendar library reports them. Only
     * the selection and month-change callbacks write these.
     */
    private int year;
    private int month;
    private int day;

    @Override
    public void initContent(Activity activity) {
        this.activity = activity;
    }

    protected DatePopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        initViews(contentView);
    }

    /**
     * Sets the selectable range from six days before today through today. Calendar.MONTH is
     * zero-based, hence the +1 for the calendar view.
     */
    private void setCalendarRange() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(date);
        // A lenient Calendar rolls a day below 1 into the previous month. For example, the 3rd
        // becomes day -3, which normalises to the 25th of a 28-day February.
        calendarEnd.set(Calendar.DAY_OF_MONTH, calendarEnd.get(Calendar.DAY_OF_MONTH) - 6);
        calendarView.setRange(calendarEnd.get(Calendar.YEAR), calendarEnd.get(Calendar.MONTH) + 1, calendarEnd.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    private void initViews(View view) {
        dateControl = (PBDateControlView) view.findViewById(IdRes2.date_control_view);
        dateControl.hideStatusText();
        dateControl.showArrows();
        dateControl.setListener(this);

        calendarView = (CalendarView) view.findViewById(IdRes2.calendar_view);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnCalendarSelectListener(this);

        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM");
        String result = format.format(new Date(System.currentTimeMillis()));
        // The header starts on the current month as yyyy/MM, and onMonthChange keeps it in step
        // afterwards.
        dateControl.setDateInfo(result, null, -1);

        setCalendarRange();
    }

    /**
     * Adds 1 because Calendar.MONTH is zero-based, matching the conversion in setCalendarRange.
     */
    public void scrollToDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendarView.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void next() {
        calendarView.scrollToNext();
    }

    @Override
    public void onPickerClick() {

    }

    @Override
    public void previous() {
        calendarView.scrollToPre();
    }


    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    /**
     * Every selection updates the stored day. Only a user click posts the selected instant under
     * "string_param" with MESSAGE_DATE_CHANGE_ACTION and dismisses the window.
     */
    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        year = calendar.getYear();
        month = calendar.getMonth();
        day = calendar.getDay();
        if (isClick) {
            Date target = new Date();
            target.setTime(calendar.getTimeInMillis());
            Bundle bundle = new Bundle();
            bundle.putSerializable("string_param", target);
            org.greenrobot.eventbus.EventBus.getDefault().post(new CommonPlayEvent(CommonPlayEvent.MESSAGE_DATE_CHANGE_ACTION, bundle));
            dismiss();
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        this.year = year;
        this.month = month;
        // Months below 10 get a leading zero to match the yyyy/MM header, so month 3 shows as /03
        // and month 11 as /11.
        String result = new StringBuilder().append(year).append("/").append(month < 10 ? "0" + month : month).toString();
        dateControl.setDateInfo(result, null, -1);
    }
}
