/*
 * Lets the user pick a summer time start and end, each as a date plus a 24-hour time, and returns
 * both as formatted text. A TimeRangePresenter receives the launching intent and is handed each
 * date picker. showStartDate and showEndDate load initial values into the pickers and attach
 * listeners that reformat a shared Date into the start or end text on every change. Tapping the
 * start or end row passes 0 or 1 to the presenter, and the confirm button passes both texts to it.
 * clearDate sends the texts back to the caller and finishes.
 */
package com.mm.android.deviceaddphone.p_timezone;

import app.mvp.DatePresenter;
import app.mvp.DateView;

import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.mm.android.care.common.mvp.BaseMvpActivity;

import app.devicesetup2.TimeRangePresenter;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeZoneSumTimeActivity<T extends DatePresenter> extends BaseMvpActivity<T> implements DateView, View.OnClickListener {

    private RelativeLayout startTimeLayout;
    private RelativeLayout endTimeLayout;
    /**
     * clearDate returns exactly what these two views show, so the picker listeners must keep them
     * current.
     */
    private TextView beginTimeView;
    private TextView endTimeView;
    private LinearLayout startPickerContainer;
    private LinearLayout endPickerContainer;
    private DatePicker startDatePicker;
    private DatePicker endDatePicker;
    private TimePicker startTimePicker;
    private TimePicker endTimePicker;

    private void setupPickers() {
        mPresenter.onDatePicked(startDatePicker);
        mPresenter.onDatePicked(endDatePicker);
        startTimePicker.setIs24HourView(Boolean.TRUE);
        endTimePicker.setIs24HourView(Boolean.TRUE);
    }

    @Override
    public void showStartDate(final SimpleDateFormat format, final Date date, int year, int month, int day, int hour, int minute) {
        // DatePicker months are zero-based, so the incoming one-based month is lowered by one; for
        // example, month 3 selects March.
        startDatePicker.init(year, month - 1, day, new DatePicker.OnDateChangedListener() {
            @Override
            @SuppressWarnings("deprecation")
            public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
                // The day is reset to 1 before the month changes so that a day missing from the
                // new month cannot roll over. With date on 31 January, setMonth(1) alone would
                // give 3 March (2 March in a leap year); from 1 January it becomes 1 February, and
                // setDate then applies the picked day. The listener's month is zero-based like
                // Date.setMonth, and the Date keeps its own year.
                date.setDate(1);
                date.setMonth(month);
                date.setDate(day);
                String dateStr = format.format(date);
                showDateText(dateStr);
            }
        });

        startTimePicker.setCurrentHour(hour);
        startTimePicker.setCurrentMinute(minute);

        // Both listeners change the same Date, so a time change keeps the picked day and a date
        // change keeps the picked time.
        startTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            @SuppressWarnings("deprecation")
            public void onTimeChanged(TimePicker timePicker, int hour, int minute) {
                date.setHours(hour);
                date.setMinutes(minute);
                String dateStr = format.format(date);
                showDateText(dateStr);
            }
        });
    }

    @Override
    public void showDateText(String text) {
        beginTimeView.setText(text);
    }

    @Override
    public void showDateIndex(int status) {
        // status goes straight to setVisibility, so it must be View.VISIBLE, View.INVISIBLE or
        // View.GONE; the same holds for showDateCount.
        startPickerContainer.setVisibility(status);
    }

    @Override
    public void showDateCount(int status) {
        endPickerContainer.setVisibility(status);
    }

    @Override
    public void showDateError(String text) {
        // Writes the end time text, which the end picker listeners update on every change.
        endTimeView.setText(text);
    }

    @Override
    protected void initData() {
        // setupPickers uses the picker fields, so initView must have run before this.
        mPresenter.dispatchIntentData(getIntent());
        setupPickers();
        mPresenter.confirmDate();
    }

    @Override
    protected void initLayout() {
        setContentView(LayoutIds.timeZoneSumTime);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new TimeRangePresenter(this);
    }

    @Override
    protected void initView() {
        beginTimeView = (TextView) findViewById(IdRes2.beginTimeText);
        endTimeView = (TextView) findViewById(IdRes2.endTimeText);
        ((TextView) findViewById(IdRes2.titleCenter)).setText(StringResourceIds.summerTimeTitle);
        View leftBtn = (ImageView) findViewById(IdRes2.titleLeft);
        leftBtn.setBackgroundResource(DrawableRes2.titleBackIcon);
        leftBtn.setOnClickListener(this);
        ImageView rightBtn = (ImageView) findViewById(IdRes2.titleRight);
        rightBtn.setBackgroundResource(DrawableRes2.titleConfirmIcon);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(this);
        startTimeLayout = (RelativeLayout) findViewById(IdRes2.beginTimeLayout);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout = (RelativeLayout) findViewById(IdRes2.endTimeLayout);
        endTimeLayout.setOnClickListener(this);
        startPickerContainer = (LinearLayout) findViewById(IdRes2.beginPickerLayout);
        endPickerContainer = (LinearLayout) findViewById(IdRes2.endPickerLayout);
        startDatePicker = ((DatePicker) findViewById(IdRes2.beginDatePicker));
        startTimePicker = ((TimePicker) findViewById(IdRes2.beginTimePicker));
        endDatePicker = ((DatePicker) findViewById(IdRes2.endDatePicker));
        endTimePicker = ((TimePicker) findViewById(IdRes2.endTimePicker));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == IdRes2.titleLeft) {
            // Finishing without setResult returns RESULT_CANCELED, which TimeZoneConfigActivity
            // ignores.
            finish();
        } else if (id == IdRes2.titleRight) {
            // The confirm button returns nothing itself: the texts go to the presenter, and in
            // this class only clearDate sets a result.
            mPresenter.setDate(beginTimeView.getText().toString(), endTimeView.getText().toString());
        } else if (id == IdRes2.beginTimeLayout) {
            // 0 marks the start row and 1 the end row.
            mPresenter.setDayOffset(0);
        } else if (id == IdRes2.endTimeLayout) {
            mPresenter.setDayOffset(1);
        }
    }

    @Override
    public void showEndDate(final SimpleDateFormat format, final Date date, int year, int month, int day, int hour, int minute) {


        // Same month conversion and day reset as the start picker, but changes are written to the
        // end text.
        endDatePicker.init(year, month - 1, day, new DatePicker.OnDateChangedListener() {
            @Override
            @SuppressWarnings("deprecation")
            public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
                date.setDate(1);
                date.setMonth(month);
                date.setDate(day);
                String dateStr = format.format(date);
                showDateError(dateStr);
            }
        });

        endTimePicker.setCurrentHour(hour);
        endTimePicker.setCurrentMinute(minute);

        endTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            @SuppressWarnings("deprecation")
            public void onTimeChanged(TimePicker timePicker, int hour, int minute) {
                date.setHours(hour);
                date.setMinutes(minute);
                String dateStr = format.format(date);
                showDateError(dateStr);
            }
        });
    }

    @Override
    public void clearDate() {
        // Both texts are read from the views, so the result holds whatever the listeners last
        // formatted. beginSumTime and endSumTime carry the same values as from_time and to_time.
        Intent intent = new Intent();
        intent.putExtra("beginSumTime", beginTimeView.getText().toString());
        intent.putExtra("endSumTime", endTimeView.getText().toString());
        // The time zone screen reads the range as from_time/to_time, of the date type (1).
        intent.putExtra("from_time", beginTimeView.getText().toString());
        intent.putExtra("to_time", endTimeView.getText().toString());
        intent.putExtra("summer_time_type", 1);
        setResult(RESULT_OK, intent);
        finish();
    }
}
