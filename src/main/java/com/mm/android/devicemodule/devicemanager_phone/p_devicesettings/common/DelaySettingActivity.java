/*
 * Lets the user pick a delay between the "min" and "max" extras with a SeekBar, starting at the
 * "delay" extra, and shows the current value as text. The bar runs on an offset scale from 0 to
 * max minus min, and its listener adds min back on every change. Both the title back button and
 * the hardware back key go through finishWithDelay, so leaving by either returns the current delay
 * as RESULT_OK.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.BaseActivity;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;

public class DelaySettingActivity extends BaseActivity {
    /**
     * Value in the caller's units, kept equal to the bar progress plus minDelay.
     */
    private int delay = 0;
    private int minDelay = 0;
    private int maxDelay = 0;
    private SeekBar delaySeekBar;
    private TextView delayValueView;
    private String configTitle = null;

    public DelaySettingActivity() {
    }

    protected void onCreate(Bundle var1) {
        super.onCreate(var1);
        this.setContentView(ResourceIds2.activity_delay_setting);
        this.minDelay = this.getIntent().getIntExtra("min", 0);
        this.maxDelay = this.getIntent().getIntExtra("max", 0);
        this.delay = this.getIntent().getIntExtra("delay", 0);
        this.configTitle = this.getIntent().getStringExtra("configTitle");
        ImageView var2 = (ImageView)this.findViewById(ResourceIds.title_left);
        var2.setBackgroundResource(DrawableRes2.title_back);
        var2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View var1) {
                DelaySettingActivity.this.finishWithDelay();
            }
        });
        ((TextView)this.findViewById(ResourceIds.title_center)).setText(this.configTitle);
        this.delayValueView = (TextView)this.findViewById(ResourceIds.delay_value);
        this.delayValueView.setText(String.valueOf(this.delay));
        this.delaySeekBar = (SeekBar)this.findViewById(ResourceIds.delay_seekbar);
        // Example: min 5, max 60 and delay 20 give a bar range of 0 to 55 with progress 15;
        // dragging the bar to 40 sets delay to 45.
        this.delaySeekBar.setMax(this.maxDelay - this.minDelay);
        this.delaySeekBar.setProgress(this.delay - this.minDelay);
        this.delaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar var1) {
            }

            public void onStartTrackingTouch(SeekBar var1) {
            }

            public void onProgressChanged(SeekBar var1, int var2, boolean var3) {
                DelaySettingActivity.this.delay = var2 + DelaySettingActivity.this.minDelay;
                DelaySettingActivity.this.delayValueView.setText(String.valueOf(DelaySettingActivity.this.delay));
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK; returning true stops the default back handling, since
        // finishWithDelay has already set the result and finished.
        if(keyCode == 4) {
            this.finishWithDelay();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void finishWithDelay()
    {
        Intent intent = new Intent();
        intent.putExtra("delay", this.delay);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

}
