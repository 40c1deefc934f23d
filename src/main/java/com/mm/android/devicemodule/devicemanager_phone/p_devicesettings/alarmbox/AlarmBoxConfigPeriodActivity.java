/*
 * Shows a device's weekly arm schedule read-only in a DetectView and opens the editing screen from
 * the settings icon. The schedule arrives as a NET_CFG_ARMSCHEDULE_INFO of seven days with six
 * time sections each. loadSchedule turns it into a map from day name to enabled ranges for the
 * view. When the editor returns RESULT_OK with data, the same conversion runs on the returned
 * schedule, so the view shows the saved version.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.company.NetSDK.NET_CFG_ARMSCHEDULE_INFO;
import com.company.NetSDK.SDK_TSECT;
import com.mm.android.devicemodule.devicemanager_base.views.DetectView;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.mm.db.AlarmBoxDevice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import schedule.TimeOfDay;
import schedule.TimeRange;
import resources6.ArrayRes;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class AlarmBoxConfigPeriodActivity extends BaseActivity {

    /**
     * manipulate device
     */
    private AlarmBoxDevice device;
    /**
     * Device period info(including 7 days)
     */
    private NET_CFG_ARMSCHEDULE_INFO armSchedule;
    /**
     * Time interval of week
     */
    private LinkedHashMap<String, List<TimeRange>> weekSchedule;

    private DetectView detectView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_alarm_box_config_period);
        // initViews must run first, because loadSchedule writes into detectView, which initViews
        // looks up.
        initViews();
        loadSchedule(getIntent());
    }

    private void openSettingsActivity() {
        Intent intent = new Intent();
        intent.setClass(this, AlarmBoxConfigPeriodSettingActivity.class);
        // Passes the schedule currently shown, plus the device, to the editor. The request code is
        // not checked on return; only the result code and data matter.
        intent.putExtra("time", armSchedule);
        intent.putExtra("device", device);
        startActivityForResult(intent, 0);
    }

    private void loadSchedule(Intent intent) {
        // The device is always taken from the launching intent, not from the intent passed in, so
        // a reload from a result keeps the original device while the schedule comes from the
        // passed intent.
        device = (AlarmBoxDevice) getIntent().getSerializableExtra("device");
        armSchedule = (NET_CFG_ARMSCHEDULE_INFO) intent.getSerializableExtra("time");
        // With no schedule extra, the view is left as it was.
        if (null != armSchedule) {
            String[] names = getResources().getStringArray(ArrayRes.week_days);
            // A LinkedHashMap keeps days in week_days order for the view; that array needs at
            // least seven names.
            weekSchedule = new LinkedHashMap<>();
            for (int i = 0; i < 7; i++) {
                List<TimeRange> timeSlotList = new ArrayList<>();
                for (int j = 0; j < 6; j++) {
                    SDK_TSECT tsect = armSchedule.stuTimeSection[i][j];
                    TimeRange timeSlot = toTimeSlot(tsect);
                    // Disabled sections are dropped, so a day with all six sections disabled maps
                    // to an empty list.
                    if (timeSlot != null) {
                        timeSlotList.add(timeSlot);
                    }
                }
                weekSchedule.put(names[i], timeSlotList);
            }
            detectView.setTimes(weekSchedule);
        }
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

        ImageView setting = (ImageView) findViewById(ResourceIds.title_right_image);
        setting.setBackgroundResource(DrawableRes2.ic_title_setting);
        setting.setVisibility(View.VISIBLE);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettingsActivity();
            }
        });

        detectView = (DetectView) findViewById(ResourceIds.period_detect_view);
    }

    /**
     * Converts an enabled time section to a time slot; returns null for a disabled one.
     */
    private TimeRange toTimeSlot(SDK_TSECT tsect) {
        // Only bEnable decides; the times of a disabled section are ignored. An enabled section
        // from 08:00:00 to 18:30:00 becomes a TimeRange with those two TimeOfDay ends.
        if (tsect.bEnable) {
            TimeOfDay from = new TimeOfDay(tsect.iBeginHour, tsect.iBeginMin, tsect.iBeginSec);
            TimeOfDay to = new TimeOfDay(tsect.iEndHour, tsect.iEndMin, tsect.iEndSec);
            return new TimeRange(from, to);
        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes explicitly, and the event is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled editor, or one that returns no data, leaves the displayed schedule
        // unchanged.
        if (resultCode == RESULT_OK && data != null) {
            loadSchedule(data);
        }
    }
}
