/*
 * Stand-in for the CalendarView library's week view base (com.haibin.calendarview), which no
 * registry serves: draws the selected day's week in seven cells through the subclass's hooks.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    /** Called before each week is drawn, with the cells sized. */
    protected void onPreviewHook() {
    }

    /** Called once the calendar view has given it its context. */
    protected void onPrepare() {
    }

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    void drawDay(Canvas canvas, Calendar day, int x, boolean hasScheme, boolean isSelected) {
        if (isSelected) {
            onDrawSelected(canvas, day, x, hasScheme);
        }
        if (hasScheme) {
            onDrawScheme(canvas, day, x);
        }
        onDrawText(canvas, day, x, hasScheme, isSelected);
    }
}
