/*
 * Edits a weekly detection schedule of 7 days with 6 periods each and returns it as a flat list of
 * 42 strings. The "time" extra is parsed into the timeSlots grid, and one day is shown at a time
 * in six rows, each with a time text and an on/off switch. Row times, the shown day and the days
 * to copy to are chosen in DateSettingActivity and WeekdayChooseActivity, whose results come back
 * through onActivityResult under request codes 102, 100 and 101. On save, the visible rows are
 * written into the shown day and copied to any days picked for repeating, and the whole grid is
 * flattened back into the day-major layout it was read from.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.Iterator;

import resources6.ArrayRes;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class DetectSettingActivity extends BaseActivity
{
    /**
     * Layout ids of the six period rows. Index i in this array and the three that follow belongs
     * to row i, and the same index picks the slot within a day.
     */
    private static final int[] rowIds =
            new int[]{
                    ResourceIds.detect_period_layout1,
                    ResourceIds.detect_period_layout2,
                    ResourceIds.detect_period_layout3,
                    ResourceIds.detect_period_layout4,
                    ResourceIds.detect_period_layout5,
                    ResourceIds.detect_period_layout6
            };

    private static final int[] rowTimeIds =
            new int[]{
                    ResourceIds.detect_period_time1,
                    ResourceIds.detect_period_time2,
                    ResourceIds.detect_period_time3,
                    ResourceIds.detect_period_time4,
                    ResourceIds.detect_period_time5,
                    ResourceIds.detect_period_time6
            };

    private static final int[] rowLabelIds =
            new int[]{
                    ResourceIds.detect_period_label1,
                    ResourceIds.detect_period_label2,
                    ResourceIds.detect_period_label3,
                    ResourceIds.detect_period_label4,
                    ResourceIds.detect_period_label5,
                    ResourceIds.detect_period_label6
            };

    private static final int[] rowSwitchIds =
            new int[]{
                    ResourceIds.detect_period_switch1,
                    ResourceIds.detect_period_switch2,
                    ResourceIds.detect_period_switch3,
                    ResourceIds.detect_period_switch4,
                    ResourceIds.detect_period_switch5,
                    ResourceIds.detect_period_switch6
            };

    // 7 days with 6 time periods each
    private DetectSettingActivity.TimeSlot[][] timeSlots = new DetectSettingActivity.TimeSlot[7][6];
    /**
     * Days picked as copy targets for the shown day's periods on save; null means no copying, and
     * it is reset to null whenever another day is shown.
     */
    private ArrayList<Integer> selectedDays;
    /**
     * Index 0 to 6 of the shown day, used both into weekNames and as the first index of timeSlots.
     */
    private int selectedDay;
    private String[] weekNames;
    private View[] rowViews = new View[6];
    private TextView[] timeViews = new TextView[6];
    private TextView[] labelViews = new TextView[6];
    private ImageView[] switchViews = new ImageView[6];
    private TextView dayNameView;
    private TextView selectedDaysView;
    private View usefulDaysRow;
    private View repeatRow;

    public DetectSettingActivity() {
    }

    protected void onCreate(Bundle var1) {
        super.onCreate(var1);
        this.checkProviderInit();
        this.setContentView(ResourceIds2.activity_detect_setting);
        this.setupViews();
        this.initData();
    }

    /**
     * Key code 4 is back: close finishes without setting a result, so no edits are returned, and
     * the key is still passed on to the superclass.
     */
    public boolean onKeyDown(int var1, KeyEvent var2) {
        if(var1 == 4) {
            this.close();
        }

        return super.onKeyDown(var1, var2);
    }

    private void close() {
        this.finish();
    }

    /**
     * The "on"/"off" tag is the switch state that saveAndReturn reads, and setSelected mirrors it
     * for the drawable. The tag has to be set before the first click, which showDay does through
     * setSwitchState.
     */
    private void toggleSwitch(ImageView var1) {
        boolean var2;
        if(var1.getTag().equals("off")) {
            var1.setTag("on");
            var2 = true;
        } else {
            var1.setTag("off");
            var2 = false;
        }

        var1.setSelected(var2);
    }

    /**
     * parseTimes must run before showDay reads timeSlots, and weekNames must be loaded before
     * showDay sets the day title.
     */
    private void initData() {
        ArrayList var1 = this.getIntent().getStringArrayListExtra("time");
        this.parseTimes(var1);
        this.weekNames = this.getResources().getStringArray(ArrayRes.week_days);
        this.selectedDay = 0;
        this.showDay(this.selectedDay);
    }

    private void setupViews() {
        ((TextView)this.findViewById(ResourceIds.title_center)).setText(StringRes2.detect_period_title);
        ImageView var1 = (ImageView)this.findViewById(ResourceIds.title_left);
        var1.setBackgroundResource(DrawableRes2.title_back);
        var1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View var1) {
                DetectSettingActivity.this.close();
            }
        });
        // The right icon is hidden and a Save text button takes its place.
        View var2 = this.findViewById(ResourceIds.title_right);
        var2.setVisibility(View.GONE);
        TextView var3 = (TextView)this.findViewById(ResourceIds.title_right_text);
        var3.setVisibility(View.VISIBLE);
        var3.setText(StringRes2.common_save);
        var3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View var1) {
                DetectSettingActivity.this.saveAndReturn();
            }
        });
        this.dayNameView = (TextView)this.findViewById(ResourceIds.detect_day_name);
        this.usefulDaysRow = this.findViewById(ResourceIds.detect_day_layout);
        this.usefulDaysRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View var1) {
                DetectSettingActivity.this.openUsefulDaysChooser(DetectSettingActivity.this.selectedDay);
            }
        });
        this.selectedDaysView = (TextView)this.findViewById(ResourceIds.detect_copy_days);
        this.repeatRow = this.findViewById(ResourceIds.detect_copy_layout);
        this.repeatRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View var1) {
                DetectSettingActivity.this.openDayChooser(DetectSettingActivity.this.selectedDay);
            }
        });

        for(int var4 = 0; var4 < 6; ++var4) {
            this.rowViews[var4] = this.findViewById(rowIds[var4]);
            this.timeViews[var4] = (TextView)this.findViewById(rowTimeIds[var4]);
            this.labelViews[var4] = (TextView)this.findViewById(rowLabelIds[var4]);
            this.switchViews[var4] = (ImageView)this.findViewById(rowSwitchIds[var4]);
            this.switchViews[var4].setOnClickListener(new View.OnClickListener() {
                public void onClick(View var1) {
                    DetectSettingActivity.this.toggleSwitch((ImageView)var1);
                }
            });
            // Copy of the loop index for the listener, because var4 keeps changing after the
            // listener is created.
            final int i=var4;
            // Appends the 1-based row number to the label text from the layout, so the second
            // row's label gets " 2" added.
            this.labelViews[var4].setText(this.labelViews[var4].getText() + " " + (var4 + 1));
            this.rowViews[var4].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's current text, in the stored "HH:MM:SS-HH:MM:SS" form, seeds the
                    // pickers in DateSettingActivity.
                    String currentTime = DetectSettingActivity.this.timeViews[i].getText().toString();
                    DetectSettingActivity.this.openTimeSetting(i, currentTime);
                }
            });
        }

    }

    /**
     * Redraws the six rows from that day's stored slots, replacing any unsaved switch or time
     * changes on screen.
     */
    private void showDay(int var1) {
        this.dayNameView.setText(this.weekNames[var1]);
        DetectSettingActivity.TimeSlot[] var2 = this.timeSlots[var1];


        for(int var3 = 0; var3 < 6; ++var3) {
            this.setSwitchState(this.switchViews[var3], var2[var3].enabled);
            this.timeViews[var3].setText(var2[var3].time);
        }

    }

    private void openTimeSetting(int index, String time) {
        Intent var3 = new Intent();
        var3.setClass(this, DateSettingActivity.class);
        var3.putExtra("index", index);
        var3.putExtra("time", time);
        // Request 102; the result carries the same index back together with the new time string.
        this.goToActivityForResult(var3, 102);
    }

    /**
     * Sends the shown day as the only element of "usefulDays" with type 1; the chosen day comes
     * back under "channelNum" for request 100.
     */
    private void openUsefulDaysChooser(int var1) {
        Intent var2 = new Intent();
        var2.setClass(this, WeekdayChooseActivity.class);

        ArrayList<Integer> list = new ArrayList<Integer>();
        list.add(var1);
        var2.putIntegerArrayListExtra("usefulDays", list);
        var2.putExtra("type", 1);
        this.goToActivityForResult(var2, 100);
    }

    /**
     * Type 3 with the shown day under "index"; the chosen days come back as "usefulDays" for
     * request 101.
     */
    private void openDayChooser(int var1) {
        Intent var2 = new Intent();
        var2.setClass(this, WeekdayChooseActivity.class);
        var2.putExtra("index", var1);
        var2.putExtra("type", 3);
        this.goToActivityForResult(var2, 101);
    }

    protected void onActivityResult(int var1, int var2, Intent var3) {
        super.onActivityResult(var1, var2, var3);
        // -1 is RESULT_OK; a cancelled or empty result changes nothing.
        if(var2 == -1 && var3 != null) {
            switch(var1) {
                case 100:
                    // Switching day redraws the rows from timeSlots, so on-screen edits to the
                    // previous day are discarded. The copy label and selectedDays are both
                    // cleared.
                    this.selectedDay = var3.getIntExtra("channelNum", 0);
                    this.dayNameView.setText(this.weekNames[this.selectedDay]);
                    this.selectedDaysView.setText("");
                    this.selectedDays = null;
                    this.showDay(this.selectedDay);
                    break;
                case 101:
                    // The label is built from the week names of the chosen indices, each followed
                    // by a space, so [1, 3] shows weekNames[1] and weekNames[3] with a space after
                    // each.
                    this.selectedDays = var3.getIntegerArrayListExtra("usefulDays");
                    StringBuffer var4 = new StringBuffer();

                    Integer var5;
                    for(Iterator var6 = this.selectedDays.iterator(); var6.hasNext(); var4.append(this.weekNames[var5.intValue()] + " ")) {
                        var5 = (Integer)var6.next();
                    }

                    this.selectedDaysView.setText(var4.toString());
                    break;
                case 102:
                    int index = var3.getIntExtra("index", 0);
                    String str = var3.getStringExtra("time");

                    // DateSettingActivity returns "HH:MM:00-HH:MM:59", the same form as the stored
                    // times, and the row is switched on because a time was just chosen. Neither
                    // change reaches timeSlots until saveAndReturn.
                    this.timeViews[index].setText(str);
                    this.setSwitchState(this.switchViews[index], "1");
                    break;
            }
        }

    }

    /**
     * Entry day * 6 + slot holds "<enabled> <start>-<end>", so day 2, slot 3 is entry 15. For "1
     * 08:00:00-24:00:00" the slot gets enabled "1" and time "08:00:00-23:59:59". With a null list
     * no slots are created.
     */
    private void parseTimes(ArrayList<String> var1) {
        if(var1 != null) {
            for(int var2 = 0; var2 < 7; ++var2) {


                for(int var3 = 0; var3 < 6; ++var3) {
                    String var4 = var1.get(var2 * 6 + var3);
                    DetectSettingActivity.TimeSlot var5 = new DetectSettingActivity.TimeSlot();
                    String[] var6 = var4.split(" ");
                    var5.enabled = var6[0];
                    String[] var7 = var6[1].split("-");
                    var5.time = var6[1];
                    // an end of 24:00:00 is shown as 23:59:59
                    if(var7[1] != null && "24:00:00".equals(var7[1])) {
                        var5.time = var7[0] + "-23:59:59";
                    }

                    this.timeSlots[var2][var3] = var5;
                }
            }

        }
    }

    /**
     * Only the shown day's rows are read from the screen; other days keep the values parsed or
     * copied earlier.
     */
    private void saveAndReturn() {
        DetectSettingActivity.TimeSlot[] var1 = this.timeSlots[this.selectedDay];

        int var2;
        for(var2 = 0; var2 < 6; ++var2) {
            DetectSettingActivity.TimeSlot var3;
            String var4;
            if(this.switchViews[var2].getTag().equals("on")) {
                var3 = var1[var2];
                var4 = "1";
            } else {
                var3 = var1[var2];
                var4 = "0";
            }

            var3.enabled = var4;
            // The time is stored as shown, so an end turned into 23:59:59 by parseTimes is
            // returned as 23:59:59, not 24:00:00.
            var1[var2].time = this.timeViews[var2].getText().toString();
        }

        Iterator var5;
        if(this.selectedDays != null) {
            var5 = this.selectedDays.iterator();

            while(var5.hasNext()) {
                Integer var9 = (Integer)var5.next();
                // The shown day is skipped as a target because it is the source. The strings are
                // copied into each target day's own TimeSlot objects, so days never share a slot.
                if(var9.intValue() != this.selectedDay) {
                    DetectSettingActivity.TimeSlot[] var6 = this.timeSlots[var9.intValue()];

                    for(var2 = 0; var2 < 6; ++var2) {
                        var6[var2].enabled = var1[var2].enabled;
                        var6[var2].time = var1[var2].time;
                    }
                }
            }
        }

        // Flattens the grid in the same day-major order that parseTimes reads, giving 42 entries
        // of "<enabled> <time>".
        ArrayList var10 = new ArrayList();

        for(int var7 = 0; var7 < 7; ++var7) {


            for(var2 = 0; var2 < 6; ++var2) {
                DetectSettingActivity.TimeSlot var8 = this.timeSlots[var7][var2];
                var10.add(var8.enabled + " " + var8.time);
            }
        }

        Intent var11 = new Intent();
        var11.putStringArrayListExtra("time", var10);
        this.setResult(-1, var11);
        this.close();
    }

    /**
     * Maps "1" to on and any other value to off, setting both the tag read by saveAndReturn and
     * the selected state.
     */
    private void setSwitchState(ImageView var1, String var2) {
        boolean var3;
        if(var2.equals("1")) {
            var1.setTag("on");
            var3 = true;
        } else {
            var1.setTag("off");
            var3 = false;
        }

        var1.setSelected(var3);
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    private void checkProviderInit() {
        ProviderManager.getDMSSMainProvider().checkInit();
    }

    /**
     * One period: enabled is "1" or "0" as in the list entries, and time is the "start-end" text;
     * a new slot is off and has no time.
     */
    private static class TimeSlot {
        public String enabled;
        public String time;

        private TimeSlot() {
            this.enabled = "0";
            this.time = null;
        }
    }
}
