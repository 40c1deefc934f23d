/*
 * Builds its screen in code: a ListView of the seven weekday names above a confirm text, with
 * single or multiple choice chosen by the "type" extra. onCreate reads the extras into three
 * pieces of state (single, keptDay and full) that the click listener consults on each tap to lock
 * or refuse rows. onConfirm then reads the ListView's checks back into the result. full starts all
 * false and is filled by readFullDays before the list is shown.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean;
import com.mm.android.devicemodule.devicemanager_phone.utils.WeekUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import resources6.StringRes2;

/**
 * Picks days of the week (0 Sunday to 6 Saturday). Type 1 picks one day, preselected from
 * "usefulDays", and returns it as "channelNum". Types 2 and 3 pick several days and return them as
 * "usefulDays": type 2 starts from "usefulDays" and type 3 from the day "index". The day being
 * edited ("currentWeek", or "index") stays chosen when "more_type_keep_week" is set; with
 * "judge_less_than_max_num" a day that already holds "max_num" periods in "all_detect_time_map"
 * (day name to its periods) cannot be added.
 */
public class WeekdayChooseActivity extends Activity {
    private static final int DAYS = 7;

    private ListView dayList;
    private boolean single;
    /**
     * -1 means no day is locked; otherwise it is the row a tap cannot uncheck.
     */
    private int keptDay = -1;
    /**
     * full[i] is true when day i may not be newly checked.
     */
    private final boolean[] full = new boolean[DAYS];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int type = intent.getIntExtra("type", 1);
        single = type == 1;
        ArrayList<Integer> usefulDays = intent.getIntegerArrayListExtra("usefulDays");
        if (type == 2) {
            keptDay = intent.getIntExtra("currentWeek", -1);
        } else if (type == 3) {
            keptDay = intent.getIntExtra("index", -1);
        }
        // Without the keep flag no day is locked, whatever type 2 or 3 read above; type 1 never
        // locks one.
        if (!intent.getBooleanExtra("more_type_keep_week", false)) {
            keptDay = -1;
        }
        readFullDays(intent);

        List<String> names = new ArrayList<>();
        for (int i = 0; i < DAYS; i++) {
            names.add(WeekUtils.getWeekdayName(this, i));
        }
        dayList = new ListView(this);
        dayList.setChoiceMode(single ? AbsListView.CHOICE_MODE_SINGLE : AbsListView.CHOICE_MODE_MULTIPLE);
        dayList.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
        // Preselection applies to every type; null or out-of-range entries are dropped, so [1, 9]
        // checks only Monday.
        if (usefulDays != null) {
            for (Integer day : usefulDays) {
                if (day != null && day >= 0 && day < DAYS) {
                    dayList.setItemChecked(day, true);
                }
            }
        }
        // For type 3 the "index" day is checked even without the keep flag, but it is then not
        // locked and can be unchecked.
        int startDay = type == 3 ? intent.getIntExtra("index", -1) : keptDay;
        if (!single && startDay >= 0 && startDay < DAYS) {
            dayList.setItemChecked(startDay, true);
        }
        // ListView has already flipped the row's check when this runs, so setting the opposite
        // state undoes the tap. For example, an unchecked full day 4 is checked by the tap, seen
        // as full and checked, and unchecked again. A full day that was preselected can still be
        // unchecked. Single choice needs no help.
        dayList.setOnItemClickListener((parent, view, position, id) -> {
            if (single) {
                return;
            }
            // The day being edited stays chosen, and a full day cannot be added.
            if (position == keptDay || (full[position] && dayList.isItemChecked(position))) {
                dayList.setItemChecked(position, !dayList.isItemChecked(position));
            }
        });

        TextView confirm = new TextView(this);
        confirm.setText(StringRes2.confirm);
        confirm.setGravity(Gravity.CENTER);
        // 16 dp in pixels, for example 32 px at density 2.0; the cast truncates.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        confirm.setPadding(padding, padding, padding, padding);
        confirm.setOnClickListener(this::onConfirm);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 lets the list take the space the confirm row leaves.
        root.addView(dayList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(confirm, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    @SuppressWarnings("unchecked")
    private void readFullDays(Intent intent) {
        if (!intent.getBooleanExtra("judge_less_than_max_num", false)) {
            return;
        }
        // With no max_num no day can reach MAX_VALUE periods, so none counts as full.
        int maxNum = intent.getIntExtra("max_num", Integer.MAX_VALUE);
        Object extra = intent.getSerializableExtra("all_detect_time_map");
        // A missing or non-HashMap extra leaves every day open.
        if (!(extra instanceof HashMap)) {
            return;
        }
        HashMap<String, ArrayList<DetectWeekTimeBean>> periods = (HashMap<String, ArrayList<DetectWeekTimeBean>>) extra;
        for (int i = 0; i < DAYS; i++) {
            ArrayList<DetectWeekTimeBean> day = periods.get(WeekUtils.getWeekDay(i));
            // With max_num 6, a day with 6 periods is full; one with 5, or with no entry, is not.
            full[i] = day != null && day.size() >= maxNum;
        }
    }

    private void onConfirm(View view) {
        Intent result = new Intent();
        if (single) {
            int day = dayList.getCheckedItemPosition();
            // With nothing chosen the screen closes without setResult, so the caller gets
            // RESULT_CANCELED and no data.
            if (day == ListView.INVALID_POSITION) {
                finish();
                return;
            }
            result.putExtra("channelNum", day);
        } else {
            // Days come out in ascending order: Monday and Wednesday give [1, 3]. With none
            // chosen, an empty list is still returned as RESULT_OK.
            ArrayList<Integer> days = new ArrayList<>();
            for (int i = 0; i < DAYS; i++) {
                if (dayList.isItemChecked(i)) {
                    days.add(i);
                }
            }
            result.putIntegerArrayListExtra("usefulDays", days);
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
