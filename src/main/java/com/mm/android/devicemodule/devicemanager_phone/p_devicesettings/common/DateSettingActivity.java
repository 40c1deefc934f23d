/*
 * Edits one detection period with two 24-hour TimePickers and returns it to the caller. onCreate
 * binds the views first and only then calls loadTime, which parses the incoming "time" extra of
 * the form "HH:MM:SS-HH:MM:SS" and puts its hours and minutes into the pickers. The save button
 * reads the pickers back into the four hour and minute fields and rejects a range whose end is not
 * after its start. Otherwise it returns the period as RESULT_OK, together with the unchanged
 * "index" extra, so the caller can tell which row it belongs to.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.Locale;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class DateSettingActivity extends BaseMvpActivity
{
    private TimePicker startPicker;
    private TimePicker endPicker;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    /**
     * Row number taken from the "index" extra, 0 when absent; it is only echoed back in the
     * result.
     */
    private int index;

    public DateSettingActivity() {
    }

    protected void onCreate(Bundle var1) {
        this.checkProviderInit();
        super.onCreate(var1);
        this.setContentView(ResourceIds2.activity_date_setting);
        // setupViews has to come before loadTime, because loadTime writes into the pickers that
        // setupViews looks up.
        this.setupViews();
        this.loadTime();
    }

    /**
     * True only when the end is strictly later than the start within one day, comparing hours
     * first and minutes only when the hours are equal. Example: 09:50 to 10:05 gives an hour
     * difference of 1 and passes despite a minute difference of -15, while 09:30 to 09:30 fails,
     * so an empty period is rejected.
     */
    private boolean isValidRange() {
        int var1 = this.endHour - this.startHour;
        int var2 = this.endMinute - this.startMinute;
        return var1 > 0 || var1 == 0 && var2 > 0;
    }

    private void close() {
        this.finish();
    }

    /**
     * Example: "08:30:00-17:45:59" splits into "08:30:00" and "17:45:59", then on ':' into parts
     * whose first two give a start of 8:30 and an end of 17:45; the seconds are ignored. If the
     * extra is missing or malformed, the exception is caught, its stack trace is printed and the
     * remaining steps are skipped.
     */
    private void loadTime() {
        try {
            this.index = this.getIntent().getIntExtra("index", 0);
            String var1 = this.getIntent().getStringExtra("time");
            String var2 = var1.split("-")[0];
            String var3 = var1.split("-")[1];
            String[] var4 = var2.split(":");
            String[] var5 = var3.split(":");
            this.startHour = Integer.valueOf(var4[0]);
            this.startMinute = Integer.valueOf(var4[1]);
            this.endHour = Integer.valueOf(var5[0]);
            this.endMinute = Integer.valueOf(var5[1]);
            this.startPicker.setCurrentHour(Integer.valueOf(this.startHour));
            this.startPicker.setCurrentMinute(Integer.valueOf(this.startMinute));
            this.endPicker.setCurrentHour(Integer.valueOf(this.endHour));
            this.endPicker.setCurrentMinute(Integer.valueOf(this.endMinute));
        } catch (Exception var6) {
            var6.printStackTrace();
        }
    }

    private void setupViews() {
        ((TextView)this.findViewById(ResourceIds.title_center)).setText(StringRes2.detect_period_title);
        ImageView var1 = (ImageView)this.findViewById(ResourceIds.title_left);
        var1.setBackgroundResource(DrawableRes2.title_back);
        var1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View var1) {
                DateSettingActivity.this.close();
            }
        });
        this.startPicker = (TimePicker)this.findViewById(ResourceIds.start_time_picker);
        this.startPicker.setIs24HourView(Boolean.valueOf(true));
        this.endPicker = (TimePicker)this.findViewById(ResourceIds.end_time_picker);
        this.endPicker.setIs24HourView(Boolean.valueOf(true));
        Button var2 = (Button)this.findViewById(ResourceIds.save_button);
        var2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View var1) {
                // Clearing focus makes a picker commit a value still being typed into one of its
                // fields before it is read below.
                DateSettingActivity.this.startPicker.clearFocus();
                DateSettingActivity.this.endPicker.clearFocus();
                DateSettingActivity.this.startPicker.invalidate();
                DateSettingActivity.this.endPicker.invalidate();
                // The fields are refreshed from the pickers here, so the values parsed in loadTime
                // only serve as the pickers' starting point.
                DateSettingActivity.this.startHour = DateSettingActivity.this.startPicker.getCurrentHour().intValue();
                DateSettingActivity.this.startMinute = DateSettingActivity.this.startPicker.getCurrentMinute().intValue();
                DateSettingActivity.this.endHour = DateSettingActivity.this.endPicker.getCurrentHour().intValue();
                DateSettingActivity.this.endMinute = DateSettingActivity.this.endPicker.getCurrentMinute().intValue();
                if(!DateSettingActivity.this.isValidRange()) {
                    DateSettingActivity.this.showToastInfo(StringRes2.time_range_invalid, 0);
                } else {
                    Intent var2 = new Intent();
                    // Seconds are fixed to :00 at the start and :59 at the end, so 8:30 to 17:45
                    // becomes "08:30:00-17:45:59"; Locale.US keeps the digits ASCII whatever the
                    // device language.
                    String var3 = String.format(Locale.US, "%02d:%02d:00-%02d:%02d:59", new Object[]{Integer.valueOf(DateSettingActivity.this.startHour), Integer.valueOf(DateSettingActivity.this.startMinute), Integer.valueOf(DateSettingActivity.this.endHour), Integer.valueOf(DateSettingActivity.this.endMinute)});
                    var2.putExtra("index", DateSettingActivity.this.index);
                    var2.putExtra("time", var3);
                    // -1 is Activity.RESULT_OK.
                    DateSettingActivity.this.setResult(-1, var2);
                    DateSettingActivity.this.close();
                }
            }
        });
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    private void checkProviderInit() {
        ProviderManager.getDMSSMainProvider().checkInit();
    }

    protected void initPresenter() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initLayout() {
    }
}
