/*
 * Stand-in for the CalendarView library's week bar (com.haibin.calendarview), which no registry
 * serves: the row of the seven day names; a subclass names them when the first day of the week
 * changes. No calendar view of the app shows one.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WeekBar {
    private Context context;
    private final List<View> labels = new ArrayList<>();

    public Context getContext() {
        return context;
    }

    public int getChildCount() {
        return labels.size();
    }

    public View getChildAt(int index) {
        return labels.get(index);
    }

    /** weekStart: 1 Sunday, 2 Monday, 7 Saturday. */
    protected void onWeekStartChange(int weekStart) {
    }
}
