/*
 * Lets the user edit one time range ("HH:mm - HH:mm") for a weekly schedule entry, plus the
 * weekdays it applies to, and posts the result on the EventBus default bus before closing.
 * onCreate wires views, then listeners, then reads the launch bundle; that order matters because
 * initData writes into the views. The start and end text views open a bottom-sheet time picker
 * whose choice is kept only if start stays before end. The weekday row starts
 * WeekdayChooseActivity, and its result replaces usefulDays. The title's right action validates
 * the range again and posts either a new-item or an edit event.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talberel.jaltenia.picker.internal.CancelListener;
import com.talberel.jaltenia.picker.internal.OnTimeSelectListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean;
import com.mm.android.devicemodule.devicemanager_phone.utils.WeekUtils;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.mobilecommon.widget.CommonTitle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.model.IntLabelHolder;
import app.model.IntLabelItems;
import org.greenrobot.eventbus.EventBus;
import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;
import picker.PickerFactory;

public class ScheduleTimeSettingActivity extends BaseActivity implements View.OnClickListener {
    private CommonTitle titleBar;
    private TextView startTimeView, endTimeView;
    private CommonItemView weekdayItemView;
    /**
     * Hours and minutes of both ends, kept as ints so they can be compared and formatted; the text
     * views only mirror them.
     */
    private int startHour, startMinute, endHour, endMinute;
    private int weekPosition;
    private HashMap<String, ArrayList<DetectWeekTimeBean>> allDetectTimeMap;
    private boolean addNewItem;
    private int position;
    private ArrayList<Integer> usefulDays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activityScheduleTimeSetting);
        initView();
        bindEvent();
        initData();
    }

    /**
     * Launches the weekday chooser with request code 101, which onActivityResult matches.
     */
    private void bindEvent() {
        weekdayItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ScheduleTimeSettingActivity.this, WeekdayChooseActivity.class);
                intent.putExtra("all_detect_time_map",allDetectTimeMap);
                intent.putExtra("judge_less_than_max_num",true);
                intent.putExtra("more_type_keep_week",true);
                intent.putExtra("max_num",6);
                // Type 3 passes the single weekday as "index"; once a multi-day result exists,
                // type 2 passes that list plus the current weekday instead.
                int type = 3;
                if (usefulDays != null && usefulDays.size() > 0) {
                    type = 2;
                    intent.putIntegerArrayListExtra("usefulDays", usefulDays);
                    intent.putExtra("currentWeek",weekPosition);
                } else {
                    intent.putExtra("index", weekPosition);
                }
                intent.putExtra("type",type);
                goToActivityForResult(intent, 101);
            }
        });
    }

    /**
     * A missing or empty "time" extra falls back to the current time. The other extras are
     * optional and leave their fields at their defaults (null map, false, 0) when absent.
     */
    private void initData() {
        Bundle bundle = getBundle();
        if (bundle != null && bundle.containsKey("time")) {
            String aTime = bundle.getString("time");
            if (StringUtils.notNullNorEmpty(aTime)) {
                applyTimeRange(aTime);
            } else {
                setCurrentTime();
            }
        } else {
            setCurrentTime();
        }
        if (bundle != null && bundle.containsKey("all_detect_time_map")) {
            allDetectTimeMap = (HashMap<String, ArrayList<DetectWeekTimeBean>>) bundle.getSerializable("all_detect_time_map");
        }
        if (bundle != null && bundle.containsKey("add_new_item")) {
            addNewItem = bundle.getBoolean("add_new_item");
        }
        if (bundle != null && bundle.containsKey("Position")) {
            position = bundle.getInt("Position");
        }
        if (bundle != null && bundle.containsKey("week_position")) {
            weekPosition = bundle.getInt("week_position");
            // The weekday label is only set when "week_position" is supplied; otherwise the row
            // keeps its layout default.
            weekdayItemView.showRightContent(WeekUtils.getWeekdayName(this, weekPosition));
        }
    }

    private void initTitle() {
        titleBar.setTitleLeft(DrawableRes2.titleBackIcon);
        titleBar.setTitleCenter(StringRes2.scheduleTimeTitle);
        titleBar.setTitleRight(StringRes2.titleRightText);
        titleBar.setTextColorRight(ColorRes2.titleRightTextColor);
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int i) {
                // Index 0 is the left (back) action and 2 the right (save) action; any other index
                // is ignored.
                switch (i) {
                    case 0:
                        finish();
                        break;
                    case 2:
                        submit();
                        break;
                }
            }
        });
    }

    private void initView() {
        titleBar = (CommonTitle) findViewById(ResourceIds.scheduleTitleBar);
        // initTitle runs before the other lookups, but it only uses titleBar.
        initTitle();
        weekdayItemView = (CommonItemView) findViewById(ResourceIds.weekdayItem);
        startTimeView = (TextView) findViewById(ResourceIds.startTimeText);
        startTimeView.setOnClickListener(this);
        endTimeView = (TextView) findViewById(ResourceIds.endTimeText);
        endTimeView.setOnClickListener(this);
    }


    /**
     * Zero-pads to two digits, e.g. 7 gives "07" and 12 stays "12".
     */
    private String padTimeUnit(int unit) {
        return unit < 10 ? "0" + unit : String.valueOf(unit);
    }

    /**
     * Start and end become the same minute, so submit rejects the range until the user moves one
     * end.
     */
    private void setCurrentTime() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        String currentTime = format.format(new Date());
        applyTimeRange(currentTime + " - " + currentTime);
    }

    /**
     * Expects exactly "HH:mm - HH:mm". For example, "08:05 - 17:30" gives startHour 8, startMinute
     * 5, endHour 17 and endMinute 30, and the views show "08:05" and "17:30".
     */
    private void applyTimeRange(String timeRange) {
        String[] timeSegments = timeRange.split(" - ");
        String[] startTimeSegments = timeSegments[0].split(":");
        String[] endTimeSegments = timeSegments[1].split(":");
        startHour = Integer.valueOf(startTimeSegments[0]);
        startMinute = Integer.valueOf(startTimeSegments[1]);
        endHour = Integer.valueOf(endTimeSegments[0]);
        endMinute = Integer.valueOf(endTimeSegments[1]);
        startTimeView.setText(timeSegments[0]);
        endTimeView.setText(timeSegments[1]);
    }

    /**
     * Re-checks the whole range, because initData can load a range that was never validated.
     */
    private void submit() {
        if (!isTimeRangeValid()) {
            showToast(StringRes2.invalidTimeRange, Toast.LENGTH_SHORT);
            return;
        }
        // Locale.US keeps the digits ASCII whatever the device locale is, e.g. 8,5,17,30 gives
        // "08:05 - 17:30".
        String timeRange = String.format(Locale.US, "%02d:%02d - %02d:%02d", startHour, startMinute, endHour, endMinute);
        // A new entry is identified by its weekday and an edited one by its list position. Both
        // events carry usefulDays, which stays null unless the weekday chooser returned a list.
        if (addNewItem) {
            EventBus.getDefault().post(new IntLabelItems(weekPosition, timeRange, usefulDays));
        } else {
            EventBus.getDefault().post(new IntLabelHolder(position, timeRange, usefulDays));
        }
        finish();
    }

    /**
     * Builds a fresh dialog per tap; the anonymous listeners below capture dialog and isStartTime,
     * which is why they must stay effectively final.
     */
    private void showTimePicker(boolean isStartTime) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setDismissWithAnimation(true);
        // Today's date with the stored hour and minute, so the picker opens at the current value
        // of the chosen end.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        if (isStartTime) {
            calendar.set(Calendar.HOUR_OF_DAY, startHour);
            calendar.set(Calendar.MINUTE, startMinute);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, endHour);
            calendar.set(Calendar.MINUTE, endMinute);
        }
        String title = getString(isStartTime ? StringRes2.startTimeTitle : StringRes2.endTimeTitle);
        View picker = PickerFactory.INSTANCE.createPicker(this)
                .setType(2)
                .setStartTime(calendar.getTimeInMillis())
                .setTimeListener(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(String time) {
                        dialog.dismiss();
                        LogUtil.d("blue", "select time = " + time);
                        // The picker reports "H:mm"-style text; only the part before and after the
                        // colon are parsed.
                        String[] timeSegments = time.split(":");
                        int selectedHour = Integer.parseInt(timeSegments[0]);
                        int selectedMinute = Integer.parseInt(timeSegments[1]);
                        // Each end is checked against the other end's stored value. On failure the
                        // dialog is already closed and neither the field nor the view changes.
                        if (isStartTime) {
                            if (!isRangeValid(selectedHour, selectedMinute, endHour, endMinute)) {
                                showToast(StringRes2.invalidTimeRange, Toast.LENGTH_SHORT);
                                return;
                            }
                            startHour = selectedHour;
                            startMinute = selectedMinute;
                            startTimeView.setText(padTimeUnit(selectedHour) + ":" + padTimeUnit(selectedMinute));
                        } else {
                            if (!isRangeValid(startHour, startMinute, selectedHour, selectedMinute)) {
                                showToast(StringRes2.invalidTimeRange, Toast.LENGTH_SHORT);
                                return;
                            }
                            endHour = selectedHour;
                            endMinute = selectedMinute;
                            endTimeView.setText(padTimeUnit(selectedHour) + ":" + padTimeUnit(selectedMinute));
                        }
                    }
                })
                .setListener(new CancelListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                })
                .setTitle(title)
                .setConfirmText(getString(StringRes2.pickerConfirm))
                .setCancelText(getString(StringRes2.pickerCancel))
                .createPicker();

        dialog.setContentView(picker);
        dialog.show();
    }

    /**
     * Start must be strictly earlier than end on the same day. For example, 08:30 to 09:10 gives
     * hourDiff 1 and is valid, 09:10 to 09:40 gives hourDiff 0 and minuteDiff 30 and is valid, and
     * 09:10 to 09:10 is rejected.
     */
    private boolean isTimeRangeValid() {
        int hourDiff = endHour - startHour;
        int minuteDiff = endMinute - startMinute;
        return hourDiff > 0 || (hourDiff == 0 && minuteDiff > 0);
    }

    /**
     * Same rule as isTimeRangeValid, but applied to candidate values before they are stored.
     */
    private boolean isRangeValid(int start_hour, int start_min, int endHour, int endMinute) {
        int hourDiff = endHour - start_hour;
        int minuteDiff = endMinute - start_min;
        return hourDiff > 0 || (hourDiff == 0 && minuteDiff > 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data leave usefulDays and the label untouched.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 101:
                    // Stored even when empty; in that case the label is left unchanged but the
                    // next chooser launch falls back to type 3.
                    usefulDays = data.getIntegerArrayListExtra("usefulDays");
                    if (usefulDays != null && usefulDays.size() > 0) {
                        StringBuilder word = new StringBuilder();
                        // Joins weekday names with single spaces and no trailing space, e.g. [1,
                        // 3] gives name(1) + " " + name(3).
                        for (int a = 0; a < usefulDays.size(); a++) {
                            String tWord = WeekUtils.getWeekdayName(this, usefulDays.get(a));
                            if (a != usefulDays.size() - 1) {
                                tWord = tWord + " ";
                            }
                            word.append(tWord);
                        }
                        String tSelectWeek = word.toString();
                        weekdayItemView.showRightContent(tSelectWeek);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the two time labels are ignored.
        boolean isStart;
        if (v.getId() == ResourceIds.startTimeText) {
            isStart = true;
        } else if (v.getId() == ResourceIds.endTimeText) {
            isStart = false;
        } else {
            return;
        }
        showTimePicker(isStart);
    }
}
