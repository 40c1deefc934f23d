/*
 * Edits the start and end of one detection period with two 24-hour pickers and posts the result on
 * the default EventBus. onCreate lays out the views before initData, because initData fills the
 * pickers through applyTime. The bundle supplies a "time" string in the "HH:MM - HH:MM" form and a
 * "Position". Saving checks that the end follows the start, then posts the position with the new
 * text in the same form and finishes.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common;

import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.TimePicker;

import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

import app.model.IntLabelHolder;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * Edits one period. The result goes to EventBus.getDefault().post(...) as an IntLabelHolder with the position, not
 * through setResult.
 */
@Deprecated
public class DetectTimeSettingActivity extends BaseActivity
{
    private CommonTitle titleBar;
    private TimePicker startPicker;
    private TimePicker endPicker;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    /**
     * Row position from the "Position" bundle key, 0 when absent; it is posted back unchanged with
     * the saved text.
     */
    private int position;

    public DetectTimeSettingActivity() {
    }

    private void initView() {
        this.titleBar = (CommonTitle)this.findViewById(ResourceIds.common_title);
        this.initTitle();
        this.startPicker = (TimePicker)this.findViewById(ResourceIds.start_time_picker);
        this.startPicker.setIs24HourView(Boolean.valueOf(true));
        this.endPicker = (TimePicker)this.findViewById(ResourceIds.end_time_picker);
        this.endPicker.setIs24HourView(Boolean.valueOf(true));

    }

    protected void onCreate(Bundle var1) {
        super.onCreate(var1);
        this.setContentView(ResourceIds2.activity_detect_time_setting);
        this.initView();
        this.bindEvent();
        this.initData();
    }

    /**
     * The separator is " - " with spaces, unlike the "HH:MM:SS-HH:MM:SS" form used by
     * DateSettingActivity; "08:05 - 17:30" sets a start of 8:05 and an end of 17:30.
     */
    private void applyTime(String var1) {
        String[] var2 = var1.split(" - ");
        String[] var3 = var2[0].split(":");
        String[] var4 = var2[1].split(":");
        this.startHour = Integer.valueOf(var3[0]);
        this.startMinute = Integer.valueOf(var3[1]);
        this.endHour = Integer.valueOf(var4[0]);
        this.endMinute = Integer.valueOf(var4[1]);
        this.startPicker.setCurrentHour(Integer.valueOf(this.startHour));
        this.startPicker.setCurrentMinute(Integer.valueOf(this.startMinute));
        this.endPicker.setCurrentHour(Integer.valueOf(this.endHour));
        this.endPicker.setCurrentMinute(Integer.valueOf(this.endMinute));
    }

    private void bindEvent() {
    }

    private void saveTime() {
        // Clearing focus makes a picker commit a value still being typed into one of its fields
        // before it is read.
        this.startPicker.clearFocus();
        this.endPicker.clearFocus();
        this.startPicker.invalidate();
        this.endPicker.invalidate();
        this.startHour = this.startPicker.getCurrentHour().intValue();
        this.startMinute = this.startPicker.getCurrentMinute().intValue();
        this.endHour = this.endPicker.getCurrentHour().intValue();
        this.endMinute = this.endPicker.getCurrentMinute().intValue();
        // On an invalid range the toast is shown and the screen stays open, so 10:00 to 10:00
        // posts nothing.
        if(!this.isValidRange()) {
            this.showToast(StringRes2.time_range_invalid, 0);
        } else {
            // Example: 8:05 to 17:30 becomes "08:05 - 17:30", the same form applyTime reads;
            // Locale.US keeps the digits ASCII.
            String var1 = String.format(Locale.US, "%02d:%02d - %02d:%02d", new Object[]{Integer.valueOf(this.startHour), Integer.valueOf(this.startMinute), Integer.valueOf(this.endHour), Integer.valueOf(this.endMinute)});
            EventBus.getDefault().post(new IntLabelHolder(this.position, var1));
            this.finish();
        }
    }

    /**
     * Compares hours first and minutes only when the hours are equal, so 09:50 to 10:05 passes
     * because the hour difference is 1, and equal times fail.
     */
    private boolean isValidRange() {
        int var1 = this.endHour - this.startHour;
        int var2 = this.endMinute - this.startMinute;
        return var1 > 0 || var1 == 0 && var2 > 0;
    }

    private void initData() {
        BaseBundle var1 = this.getBundle();
        // applyTime runs only for a non-empty "time" value; otherwise the pickers keep their
        // initial time.
        if(var1 != null && var1.containsKey("time")) {
            String var2 = var1.getString("time");
            if(StringUtils.notNullNorEmpty(var2)) {
                this.applyTime(var2);
            }
        }

        if(var1 != null && var1.containsKey("Position")) {
            this.position = var1.getInt("Position");
        }

    }

    private void initTitle() {
        this.titleBar.setTitleLeft(DrawableRes2.common_title_back);
        this.titleBar.setTitleCenter(StringRes2.detect_time_setting_title);
        this.titleBar.setTitleRight(StringRes2.common_save);
        this.titleBar.setTextColorRight(ColorRes2.title_right_color);
        this.titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            public void onCommonTitleClick(int var1) {
                // Click id 0 finishes without posting, 2 validates and saves, and any other id is
                // ignored.
                switch(var1) {
                    case 0:
                        DetectTimeSettingActivity.this.finish();
                        break;
                    case 2:
                        DetectTimeSettingActivity.this.saveTime();
                }

            }
        });

    }
}
