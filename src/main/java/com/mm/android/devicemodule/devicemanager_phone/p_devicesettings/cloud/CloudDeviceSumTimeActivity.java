/*
 * Lets the user pick a begin and an end month, day and time for a statistics period, and returns
 * both as text. The intent's from_time and to_time, each shaped like "MM-dd HH:mm", are parsed
 * into number fields. Those fields seed two DatePicker and TimePicker pairs, and every picker
 * change rewrites the matching label. Tapping a row shows its picker panel and hides the other
 * one. The confirm icon asks TimeConflictChecker to validate, and only if it passes are the label
 * texts sent back.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import resources6.DrawableRes2;
import resources6.LayoutRes2;
import resources6.ResourceIds;
import resources6.StringRes2;

import app.devicesetup3.TimeConflictChecker;
import sumtimeview.TimeCheckView;

/**
 * 选择统计时间
 */
public class CloudDeviceSumTimeActivity extends BaseMvpActivity implements TimeCheckView, View.OnClickListener {

    /**
     * Built with this activity as both arguments. The activity supplies the label text through
     * getBeginTime and getEndTime and shows messages through showToastMessage.
     */
    private TimeConflictChecker timeChecker;
    private String fromTime, toTime;
    private TextView beginTimeView, endTimeView;
    private RelativeLayout startDateLayout, endDateLayout;
    private LinearLayout startPickerPanel, endPickerPanel;
    private DatePicker startDatePicker, endDatePicker;
    private TimePicker startTimePicker, endTimePicker;
    /**
     * Months here are 1-based, as written in the intent text. initPickers subtracts 1 because Date
     * and DatePicker count months from 0.
     */
    private int beginMonth, beginDay, endMonth, endDay, beginHour, beginMinute, endHour, endMinute;
    /**
     * true means the next tap on that row will open its panel, not that the panel is showing.
     */
    private boolean startPanelOpen = true, endPanelOpen = true;

    private void initPickers() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        final Date beginDate = new Date();
        // The day is set to 1 before the month so the month change cannot roll over. On the 31st,
        // setMonth(1) alone would land in early March because February has no 31st, and the real
        // day is set only afterwards. The year comes from new Date().
        beginDate.setDate(1);
        beginDate.setMonth(beginMonth - 1);
        beginDate.setDate(beginDay);
        beginDate.setHours(beginHour);
        beginDate.setMinutes(beginMinute);
        // The labels use the same "MM-dd HH:mm" pattern that parseTimes reads, so "03-15 08:30"
        // comes back unchanged.
        final SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        String beginFormat = format.format(beginDate);
        beginTimeView.setText(beginFormat);
        // init needs a year, so the current calendar year is passed. setupPickers hides the year
        // spinner, and the label shows no year.
        startDatePicker.init(year, beginMonth - 1, beginDay, new DatePicker.OnDateChangedListener() {
            public void onDateChanged(DatePicker view, int year, int month, int day) {
                beginDate.setDate(1);
                beginDate.setMonth(month);
                beginDate.setDate(day);
                String beginFormat = format.format(beginDate);
                beginTimeView.setText(beginFormat);
            }
        });
        startTimePicker.setCurrentHour(beginHour);
        startTimePicker.setCurrentMinute(beginMinute);
        startTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            // The second value is TimePicker's minute. Each change updates the shared beginDate
            // and rewrites the label.
            public void onTimeChanged(TimePicker view, int hour, int second) {
                beginDate.setHours(hour);
                beginDate.setMinutes(second);
                String beginFormat = format.format(beginDate);
                beginTimeView.setText(beginFormat);
            }
        });
        final Date endDate = new Date();
        endDate.setDate(1);
        endDate.setMonth(endMonth - 1);
        endDate.setDate(endDay);
        endDate.setHours(endHour);
        endDate.setMinutes(endMinute);
        final SimpleDateFormat endFormat = new SimpleDateFormat("MM-dd HH:mm");
        String endFormatStr = endFormat.format(endDate);
        endTimeView.setText(endFormatStr);
        endDatePicker.init(year, endMonth - 1, endDay, new DatePicker.OnDateChangedListener() {
            public void onDateChanged(DatePicker view, int year, int month, int day) {
                endDate.setDate(1);
                endDate.setMonth(month);
                endDate.setDate(day);
                String endFormatStr = endFormat.format(endDate);
                endTimeView.setText(endFormatStr);
            }
        });
        endTimePicker.setCurrentHour(endHour);
        endTimePicker.setCurrentMinute(endMinute);
        endTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            public void onTimeChanged(TimePicker view, int hour, int second) {
                endDate.setHours(hour);
                endDate.setMinutes(second);
                String endFormatStr = endFormat.format(endDate);
                endTimeView.setText(endFormatStr);
            }
        });
    }

    private void hideYearView(DatePicker datePicker) {
        // Looks up the platform "year" view id at run time. A result of 0 means the id does not
        // exist, and a null view means this picker's layout does not contain it, so the year stays
        // visible.
        int resultId = Resources.getSystem().getIdentifier("year", "id", "android");
        if (resultId != 0) {
            View yearSpinner = datePicker.findViewById(resultId);
            if (yearSpinner != null) {
                yearSpinner.setVisibility(View.GONE);
            }
        }
    }

    private void readIntentTimes() {
        fromTime = getIntent().getStringExtra("from_time");
        toTime = getIntent().getStringExtra("to_time");
        parseTimes(fromTime, toTime);
        timeChecker = new TimeConflictChecker(this, this);
    }

    private void setupViews() {
        beginTimeView = (TextView) findViewById(ResourceIds.begin_time_text);
        endTimeView = (TextView) findViewById(ResourceIds.end_time_text);
        // These raw intent strings show only until initPickers overwrites both labels.
        beginTimeView.setText(fromTime);
        endTimeView.setText(toTime);
        TextView title = (TextView) findViewById(ResourceIds.title_text);
        title.setText(StringRes2.sum_time_title);
        ImageView backIcon = (ImageView) findViewById(ResourceIds.info_question_back_up);
        backIcon.setBackgroundResource(DrawableRes2.back_icon);
        backIcon.setOnClickListener(this);
        ImageView confirmIcon = (ImageView) findViewById(ResourceIds.title_right_icon);
        confirmIcon.setBackgroundResource(DrawableRes2.confirm_icon);
        confirmIcon.setVisibility(View.VISIBLE);
        confirmIcon.setOnClickListener(this);
        startDateLayout = (RelativeLayout) findViewById(ResourceIds.begin_time_layout);
        startDateLayout.setOnClickListener(this);
        endDateLayout = (RelativeLayout) findViewById(ResourceIds.end_time_layout);
        endDateLayout.setOnClickListener(this);
        startPickerPanel = (LinearLayout) findViewById(ResourceIds.begin_picker_panel);
        endPickerPanel = (LinearLayout) findViewById(ResourceIds.end_picker_panel);
        startDatePicker = (DatePicker) findViewById(ResourceIds.begin_date_picker);
        startTimePicker = (TimePicker) findViewById(ResourceIds.begin_time_picker);
        endDatePicker = (DatePicker) findViewById(ResourceIds.end_date_picker);
        endTimePicker = (TimePicker) findViewById(ResourceIds.end_time_picker);
    }


    private void setupPickers() {
        hideYearView(this.startDatePicker);
        hideYearView(this.endDatePicker);
        this.startTimePicker.setIs24HourView(true);
        this.endTimePicker.setIs24HourView(true);
    }

    private void parseTimes(String fromTime, String toTime) {
        // Expects "MM-dd HH:mm", so "03-15 08:30" gives month 3, day 15, hour 8 and minute 30. A
        // null extra, a missing space or colon, or a non-numeric part throws an exception.
        String[] fSplit = fromTime.split(" ");
        String[] fDate = fSplit[0].split("-");
        String[] fTime = fSplit[1].split(":");
        beginMonth = Integer.parseInt(fDate[0]);
        beginDay = Integer.parseInt(fDate[1]);
        beginHour = Integer.parseInt(fTime[0]);
        beginMinute = Integer.parseInt(fTime[1]);
        String[] tSplit = toTime.split(" ");
        String[] tDate = tSplit[0].split("-");
        String[] tTime = tSplit[1].split(":");
        endMonth = Integer.parseInt(tDate[0]);
        endDay = Integer.parseInt(tDate[1]);
        endHour = Integer.parseInt(tTime[0]);
        endMinute = Integer.parseInt(tTime[1]);
    }

    @Override
    protected void initLayout() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public String getBeginTime() {
        // The checker reads the label text, so it validates exactly the strings that
        // returnTimeRange returns.
        return beginTimeView.getText().toString();
    }

    @Override
    public String getEndTime() {
        return endTimeView.getText().toString();
    }

    @Override
    public void showToastMessage(String msg, int msgCode) {
        showToastInfo(msg, msgCode);
    }

    public void togglePanel(Context context, int groupId) {
        // Opening one panel hides the other and resets its flag, so the next tap on the other row
        // opens it. A second tap on the same row closes its panel, and any other groupId does
        // nothing.
        switch (groupId) {
            case 0:
                if (this.startPanelOpen) {
                    this.startPickerPanel.setVisibility(View.VISIBLE);
                    this.endPickerPanel.setVisibility(View.GONE);
                    this.startPanelOpen = false;
                    this.endPanelOpen = true;
                } else {
                    this.startPickerPanel.setVisibility(View.GONE);
                    this.startPanelOpen = true;
                }
                return;
            case 1:
                if (this.endPanelOpen) {
                    this.startPickerPanel.setVisibility(View.GONE);
                    this.endPickerPanel.setVisibility(View.VISIBLE);
                    this.endPanelOpen = false;
                    this.startPanelOpen = true;
                } else {
                    this.endPickerPanel.setVisibility(View.GONE);
                    this.endPanelOpen = true;
                }
                return;
        }
    }

    public void exitPage() {
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.info_question_back_up) {
            exitPage();
        } else if (id == ResourceIds.title_right_icon) {
            boolean result = this.timeChecker.validate();
            if (result) {
                returnTimeRange();
            }
        } else if (id == ResourceIds.begin_time_layout) {
            togglePanel(this, 0);
        } else if (id == ResourceIds.end_time_layout) {
            togglePanel(this, 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before super.onCreate. Times are parsed before the views exist,
        // the views are found before setupPickers uses them, and initPickers runs last.
        setContentView(LayoutRes2.layout_device_manager_cloud_select_sum_time_phone);
        super.onCreate(savedInstanceState);
        readIntentTimes();
        setupViews();
        setupPickers();
        initPickers();
    }

    public void returnTimeRange() {
        Intent data = new Intent();
        data.putExtra("beginSumTime", beginTimeView.getText().toString());
        data.putExtra("endSumTime", endTimeView.getText().toString());
        // The caller receives both labels as "MM-dd HH:mm" strings under beginSumTime and
        // endSumTime.
        setResult(RESULT_OK, data);
        finish();
    }
}
