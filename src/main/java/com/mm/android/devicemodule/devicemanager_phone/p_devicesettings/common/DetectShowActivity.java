/*
 * Shows a read-only weekly detection schedule and opens DetectSettingActivity to edit it. The
 * "time" extra is the same flat list of 42 "<enabled> <start>-<end>" strings, day-major with 6
 * periods per day. loadTimes turns each enabled entry into a TimeRange, groups the ranges by
 * weekday name and hands the map to DetectView. When the editor returns RESULT_OK, its list
 * replaces timeData and is redrawn; leaving by the back button or the back key returns timeData,
 * edited or not, as RESULT_OK.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_base.views.DetectView;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.unifiedapimodule.ProviderManager;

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

@Deprecated
public class DetectShowActivity extends BaseActivity
{
    /**
     * Latest schedule list; openSettings passes it on and returnResult returns it.
     */
    private ArrayList<String> timeData;
    private LinkedHashMap<String, List<TimeRange>> timesByDay;
    private DetectView detectView;
    private TextView noticeView;
    private boolean fromRemoteControl;

    public DetectShowActivity() {
    }

    protected void onCreate(Bundle var1) {
        super.onCreate(var1);
        ProviderManager.getDMSSMainProvider().checkInit();
        this.setContentView(ResourceIds2.activity_detect_show);
        this.setupViews();
        // Must be set before loadTimes, which reads it to decide whether the notice is shown;
        // setupViews also has to come first, because loadTimes uses noticeView and detectView.
        this.fromRemoteControl = this.getIntent().getBooleanExtra("fromRemoteControl", false);
        this.loadTimes(this.getIntent());
    }

    /**
     * Returns null for a disabled entry, whose first token is "0". Otherwise it parses hours,
     * minutes and seconds of both ends, so "1 08:00:00-17:30:59" gives a range from 8:00:00 to
     * 17:30:59.
     */
    private TimeRange parseTimeSlot(String var1) {
        String[] var2 = var1.split(" ");
        if(!var2[0].equals("0")) {
            String[] var3 = var2[1].split("-");
            String[] var4 = var3[0].split(":");
            String[] var5 = var3[1].split(":");
            TimeOfDay var6 = new TimeOfDay(Integer.parseInt(var4[0]), Integer.parseInt(var4[1]), Integer.parseInt(var4[2]));
            TimeOfDay var7 = new TimeOfDay(Integer.parseInt(var5[0]), Integer.parseInt(var5[1]), Integer.parseInt(var5[2]));
            return new TimeRange(var6, var7);
        } else {
            return null;
        }
    }

    private void openSettings() {
        Intent var1 = new Intent();
        var1.setClass(this, DetectSettingActivity.class);
        var1.putStringArrayListExtra("time", this.timeData);
        this.goToActivityForResult(var1, 0);
    }

    private void loadTimes(Intent var1) {
        this.timeData = var1.getStringArrayListExtra("time");
        if(this.fromRemoteControl) {
            // Puts a red asterisk before the notice text as an HTML font tag, which Html.fromHtml
            // renders.
            String var2 = String.format("<font color=\"#FF5C47\">%s</font>" + this.getString(StringRes2.remote_control_notice), "*");
            this.noticeView.setText(Html.fromHtml(var2));
            this.noticeView.setVisibility(View.VISIBLE);
        } else {
            this.noticeView.setVisibility(View.GONE);
        }

        if(this.timeData != null) {
            String[] var6 = this.getResources().getStringArray(ArrayRes.week_days);
            // LinkedHashMap keeps insertion order, so the days reach DetectView in week_days array
            // order, and a day with no enabled periods still gets an empty list.
            this.timesByDay = new LinkedHashMap();

            for(int var3 = 0; var3 < 7; ++var3) {
                ArrayList var4 = new ArrayList();

                for(int var5 = 0; var5 < 6; ++var5) {
                    Object var7 = this.parseTimeSlot(this.timeData.get(var3 * 6 + var5));
                    if(var7 != null) {
                        var4.add(var7);
                    }
                }
                this.timesByDay.put(var6[var3], var4);
            }
            // Called only when a list is present; with no list, DetectView is not updated.
            this.detectView.setTimes(this.timesByDay);
        }
    }

    private void setupViews() {
        ((TextView)this.findViewById(ResourceIds.title_center)).setText(StringRes2.detect_period_title);
        ImageView var1 = (ImageView)this.findViewById(ResourceIds.title_left);
        var1.setBackgroundResource(DrawableRes2.title_back);
        var1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View var1) {
                DetectShowActivity.this.returnResult();
            }
        });
        ImageView var2 = (ImageView)this.findViewById(ResourceIds.title_right);
        var2.setBackgroundResource(DrawableRes2.title_setting);
        var2.setVisibility(View.VISIBLE);
        var2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View var1) {
                DetectShowActivity.this.openSettings();
            }
        });
        this.noticeView = (TextView)this.findViewById(ResourceIds.remote_control_notice);
        this.detectView = (DetectView)this.findViewById(ResourceIds.detect_view);
    }

    private void returnResult() {
        Intent var1 = new Intent();
        var1.putStringArrayListExtra("time", this.timeData);
        this.setResult(-1, var1);
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is back: the result is set first, and the key is then still passed to the
        // superclass.
        if(keyCode == 4) {
            this.returnResult();
        }

        return super.onKeyDown(keyCode, event);
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onActivityResult(int var1, int var2, Intent var3) {
        super.onActivityResult(var1, var2, var3);
        // A cancelled editor result leaves timeData as it was.
        if(var2 == -1 && var3 != null) {
            this.loadTimes(var3);
        }

    }
}
