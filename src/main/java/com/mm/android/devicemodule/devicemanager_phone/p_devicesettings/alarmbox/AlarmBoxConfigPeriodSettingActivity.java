/*
 * Edits a device's weekly arm schedule one day at a time, then sends the whole week to the device.
 * loadData copies the seven-by-six sections of the received NET_CFG_ARMSCHEDULE_INFO into
 * timeSlots as enable flags and "HH:mm:ss-HH:mm:ss" strings, and showDay puts one day's six slots
 * into the rows. The day, repeat and time pickers are separate activities whose results arrive in
 * onActivityResult. Edits stay in the views until saveSchedule writes them back into timeSlots,
 * copies them to any repeat days, parses every slot into armSchedule and runs SetArmScheduleTask,
 * whose callback returns the schedule to the caller on success.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.company.NetSDK.NET_CFG_ARMSCHEDULE_INFO;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.DateSettingActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.WeekdayChooseActivity;
import com.mm.android.mobilecommon.mm.db.AlarmBoxDevice;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;

import task.SetArmScheduleTask;
import resources6.ArrayRes;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class AlarmBoxConfigPeriodSettingActivity extends
        BaseMvpActivity
        implements
        SetArmScheduleTask.OnSetResultListener {

    /**
     * The four id arrays are parallel: index i names the row, start-time text, label and switch of
     * slot i, matching the six sections per day in armSchedule.
     */
    private static final int[] rowIds = {ResourceIds.period_row_1, ResourceIds.period_row_2, ResourceIds.period_row_3,
            ResourceIds.period_row_4, ResourceIds.period_row_5, ResourceIds.period_row_6};

    private static final int[] startTextIds = {ResourceIds.period_time_1, ResourceIds.period_time_2, ResourceIds.period_time_3,
            ResourceIds.period_time_4, ResourceIds.period_time_5, ResourceIds.period_time_6};

    private static final int[] endTextIds = {ResourceIds.period_label_1, ResourceIds.period_label_2, ResourceIds.period_label_3, ResourceIds.period_label_4,
            ResourceIds.period_label_5, ResourceIds.period_label_6};

    private static final int[] switchIds = {ResourceIds.period_switch_1, ResourceIds.period_switch_2, ResourceIds.period_switch_3, ResourceIds.period_switch_4, ResourceIds.period_switch_5,
            ResourceIds.period_switch_6};

    private TextView dayText, repeatText;
    private View dayRow, repeatRow;

    /**
     * Filled in initViews using the same index as the id arrays, so rowViews[i], startTexts[i],
     * endTexts[i] and switches[i] all belong to slot i of the day on screen.
     */
    private View[] rowViews = new View[6];
    private TextView[] startTexts = new TextView[6], endTexts = new TextView[6];
    private ImageView[] switches = new ImageView[6];


    /**
     * Device period info(including 7 days)
     */
    private NET_CFG_ARMSCHEDULE_INFO armSchedule;

    /**
     * manipulate device
     */
    private AlarmBoxDevice device;

    /**
     * each day contains 6 time intervals
     */
    private TimeSlot[][] timeSlots = new TimeSlot[7][6];

    /**
     * index of the day being edited
     */
    private int selectedDay;

    /**
     * days that receive the edited day's time intervals on save
     */
    private ArrayList<Integer> selectedDays;

    /**
     * day names
     */
    private String[] dayNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_alarm_box_config_period_setting);
        initViews();
        loadData();
    }

    /**
     * A slot as edited in the UI. enabled holds "1" or "0", and timeRange holds the text shown in
     * the start column, for example "08:00:00-18:30:00", which saveSchedule parses back.
     */
    private static class TimeSlot {

        public String enabled = "0";   //1: enabled, 0: disabled
        public String timeRange = null;

    }

    /**
     * The on/off state lives in the view tag, which saveSchedule reads; the selected flag only
     * drives the drawable. The tag must already be set, which setSwitchState does through showDay
     * before the rows can be clicked.
     */
    private void toggleSwitch(ImageView switchView) {
        boolean isEnable = false;
        if (switchView.getTag().equals("off")) {
            switchView.setTag("on");
            isEnable = true;
        } else {
            switchView.setTag("off");
            isEnable = false;
        }
        switchView.setSelected(isEnable);
    }

    private void loadData() {
        // armSchedule must be present, because buildSchedule dereferences it for all 42 sections.
        device = (AlarmBoxDevice) getIntent().getSerializableExtra("device");
        armSchedule = (NET_CFG_ARMSCHEDULE_INFO) getIntent().getSerializableExtra("time");
        buildSchedule();

        // showDay reads dayNames, so the names are loaded before the first call. The screen always
        // starts on day 0 with no repeat days chosen.
        this.dayNames = getResources().getStringArray(ArrayRes.week_days);
        selectedDay = 0;
        showDay(0);
    }

    private void initViews() {
        ((TextView) findViewById(ResourceIds.title_center)).setText(StringRes2.alarm_box_period_title);
        ImageView back = (ImageView) findViewById(ResourceIds.title_left);
        back.setBackgroundResource(DrawableRes2.ic_title_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(ResourceIds.title_right_image).setVisibility(View.GONE);

        TextView save = (TextView) findViewById(ResourceIds.title_right_text);
        save.setVisibility(View.VISIBLE);
        save.setText(StringRes2.common_save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSchedule();
            }
        });

        dayText = (TextView) findViewById(ResourceIds.period_day_text);
        dayRow = findViewById(ResourceIds.period_day_row);
        dayRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDayPicker(selectedDay);
            }
        });

        repeatText = (TextView) findViewById(ResourceIds.period_repeat_text);
        repeatRow = findViewById(ResourceIds.period_repeat_row);
        repeatRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRepeatPicker(selectedDay);
            }
        });

        for (int i = 0; i < 6; i++) {
            rowViews[i] = findViewById(rowIds[i]);
            startTexts[i] = (TextView) findViewById(startTextIds[i]);
            endTexts[i] = (TextView) findViewById(endTextIds[i]);
            switches[i] = (ImageView) findViewById(switchIds[i]);

            // Toggling changes only the view; timeSlots stays untouched until save.
            switches[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSwitch((ImageView) v);
                }
            });
            // Appends the slot number to each label's existing text, so the first row gets " 1"
            // and the sixth " 6".
            endTexts[i].setText(endTexts[i].getText() + " " + (i + 1));
        }

        for (int j = 0; j < 6; j++) {
            // index is copied to a final local so each listener keeps its own row; the row's
            // current text is passed to the picker as its starting value.
            final int index = j;
            rowViews[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String time = startTexts[index].getText().toString();
                    openTimePicker(index, time);
                }
            });
        }
    }

    private void showDay(int day) {
        dayText.setText(dayNames[day]);
        // Overwrites all six rows from timeSlots, so any unsaved edits to the previously shown day
        // are discarded.
        TimeSlot[] newSlots = timeSlots[day];
        for (int i = 0; i < 6; i++) {
            setSwitchState(switches[i], newSlots[i].enabled);
            startTexts[i].setText(newSlots[i].timeRange);
        }

    }

    private void openTimePicker(int index, String time) {
        Intent intent = new Intent();
        intent.setClass(this, DateSettingActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("time", time);
        goToActivityForResult(intent, 102);
    }

    /**
     * The current day is sent as the only preselected entry; the chosen day comes back under
     * "channelNum" with request 100.
     */
    private void openDayPicker(int selectedIndex) {
        Intent intent = new Intent();
        intent.setClass(this, WeekdayChooseActivity.class);
        ArrayList<Integer> selectedIndexes = new ArrayList<Integer>();
        selectedIndexes.add(selectedIndex);
        intent.putIntegerArrayListExtra("usefulDays", selectedIndexes);
        intent.putExtra("type", 1);
        goToActivityForResult(intent, 100);
    }

    private void openRepeatPicker(int selectedIndex) {
        Intent intent = new Intent();
        intent.setClass(this, WeekdayChooseActivity.class);
        // The repeat choice comes back as the "usefulDays" list with request 101.
        intent.putExtra("index", selectedIndex);
        intent.putExtra("type", 3);
        goToActivityForResult(intent, 101);
    }

    private void buildSchedule() {
        for (int i = 0; i < 7; i++) {
            TimeSlot[] curSlots = timeSlots[i];
            for (int j = 0; j < 6; j++) {

                TimeSlot timeSlot = new TimeSlot();
                timeSlot.enabled = armSchedule.stuTimeSection[i][j].bEnable ? "1" : "0";
                // Builds the start-column text; for example, begin 8:05:00 and end 17:30:00 give
                // "08:05:00-17:30:00". Disabled sections keep their times too, so switching one on
                // shows its old range.
                timeSlot.timeRange = String.format("%02d", armSchedule.stuTimeSection[i][j].iBeginHour) + ":"
                        + String.format("%02d", armSchedule.stuTimeSection[i][j].iBeginMin) + ":"
                        + String.format("%02d", armSchedule.stuTimeSection[i][j].iBeginSec) + "-"
                        + String.format("%02d", armSchedule.stuTimeSection[i][j].iEndHour) + ":"
                        + String.format("%02d", armSchedule.stuTimeSection[i][j].iEndMin) + ":"
                        + String.format("%02d", armSchedule.stuTimeSection[i][j].iEndSec);
                curSlots[j] = timeSlot;
            }
        }

    }

    private void saveSchedule() {

        // Only the day on screen is read back from the views; other days keep what timeSlots
        // already holds.
        TimeSlot[] curSlots = timeSlots[selectedDay];
        for (int i = 0; i < 6; i++) {
            curSlots[i].enabled = switches[i].getTag().equals("on") ? "1" : "0";
            curSlots[i].timeRange = startTexts[i].getText().toString();
        }
        // selectedDays is null unless a repeat choice was made since the last day change. The
        // edited day is skipped because it is already written; for example, editing day 0 with
        // repeat days 0, 2 and 4 copies day 0's six slots into days 2 and 4.
        if (selectedDays != null) {// copy the edited day to the repeat days
            for (Integer dayNum : selectedDays) {
                if (dayNum != selectedDay) {
                    TimeSlot[] slots = timeSlots[dayNum];
                    for (int i = 0; i < 6; i++) {
                        slots[i].enabled = curSlots[i].enabled;
                        slots[i].timeRange = curSlots[i].timeRange;
                    }
                }
            }
        }
        // Update armSchedule info
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 6; j++) {
                TimeSlot timeSlot = timeSlots[i][j];
                armSchedule.stuTimeSection[i][j].bEnable = Integer.parseInt(timeSlot.enabled) != 0;
                String timeArea[] = timeSlot.timeRange.split("-");
                String from[] = timeArea[0].split(":");
                String to[] = timeArea[1].split(":");
                armSchedule.stuTimeSection[i][j].iBeginHour = Integer.valueOf(from[0]);
                armSchedule.stuTimeSection[i][j].iBeginMin = Integer.valueOf(from[1]);
                armSchedule.stuTimeSection[i][j].iBeginSec = Integer.valueOf(from[2]);
                armSchedule.stuTimeSection[i][j].iEndHour = Integer.valueOf(to[0]);
                armSchedule.stuTimeSection[i][j].iEndMin = Integer.valueOf(to[1]);
                armSchedule.stuTimeSection[i][j].iEndSec = Integer.valueOf(to[2]);
            }
        }
        // Save
        showProgressDialog(getString(StringRes2.common_saving),
                false);
        // Apply the schedule to the device
        new SetArmScheduleTask(device, this, armSchedule).execute();
    }

    @Override
    public void onSetResult(int errorCode) {
        hideProgressDialog();
        if (errorCode == 0) {
            Intent intent = new Intent();
            intent.putExtra("time", armSchedule);
            setResult(RESULT_OK, intent);
            this.finish();
        } else {
            showToastInfo(ProviderManager.getDMSSMainProvider().getErrorStr(this, errorCode, ""), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Turns the "1"/"0" flag into the tag and the selected state; any value other than "1" counts
     * as off.
     */
    private void setSwitchState(ImageView switchView, String state) {
        boolean isEnable = false;
        if (state.equals("1")) {
            switchView.setTag("on");
            isEnable = true;
        } else {
            switchView.setTag("off");
            isEnable = false;
        }

        switchView.setSelected(isEnable);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 100: {
                    // A day change resets the repeat choice and redraws the rows from timeSlots;
                    // the day defaults to 0 if the extra is absent.
                    selectedDay = data.getIntExtra("channelNum", 0);
                    dayText.setText(dayNames[selectedDay]);
                    repeatText.setText("");
                    selectedDays = null;
                    showDay(selectedDay);
                    break;
                }
                case 101: {
                    // Shows the chosen days as names, each followed by a space; for example, days
                    // 1 and 3 show the second and fourth names from week_days.
                    selectedDays = data.getIntegerArrayListExtra("usefulDays");
                    StringBuffer sb = new StringBuffer();
                    for (Integer day : selectedDays) {
                        sb.append(dayNames[day] + " ");
                    }
                    repeatText.setText(sb.toString());
                    break;
                }
                case 102: {
                    // A picked time also switches that slot on in the view; the index defaults to
                    // 0 if the extra is absent.
                    int index = data.getIntExtra("index", 0);
                    String time = data.getStringExtra("time");
                    startTexts[index].setText(time);
                    setSwitchState(switches[index], "1");
                    break;
                }


            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without saving, and the event is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These base class hooks stay empty, because setup happens in onCreate through initViews and
     * loadData.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLayout() {

    }

    @Override
    protected void initData() {

    }
}
