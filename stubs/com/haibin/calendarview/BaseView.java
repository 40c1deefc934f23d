/*
 * Stand-in for the CalendarView library's base of its month and week views (com.haibin.calendarview),
 * which no registry serves: a drawer of day cells that a CalendarView makes from the class it is given
 * (setMonthView/setWeekView, through the no-argument constructor) and draws through its subclass's
 * hooks. It carries the cell size, the text baseline and the paints that the hooks draw with.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

public abstract class BaseView {
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected final Paint mCurMonthTextPaint = textPaint(Color.BLACK);
    protected final Paint mCurDayTextPaint = textPaint(Color.RED);
    protected final Paint mSelectTextPaint = textPaint(Color.WHITE);
    protected final Paint mOutOfRangeTextPaint = textPaint(Color.LTGRAY);
    protected final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Context context;
    CalendarView owner;
    /** The top of the row being drawn, in the calendar view. */
    int top;

    protected BaseView(Context context) {
        this.context = context;
        mSchemePaint.setColor(Color.GRAY);
        mSelectedPaint.setColor(Color.BLUE);
    }

    private static Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    public static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Taken by the calendar view that draws with it: its context, text size and colours. */
    void attach(CalendarView owner) {
        this.owner = owner;
        context = owner.getContext();
        float textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mCurDayTextPaint, mSelectTextPaint, mOutOfRangeTextPaint}) {
            paint.setTextSize(textSize);
        }
        owner.applyColors(this);
    }

    /** Sizes the cells of a grid of the given width and row height. */
    void measure(int width, int rowHeight) {
        mItemWidth = width / 7;
        mItemHeight = rowHeight;
        mTextBaseLine = rowHeight / 2f - (mCurMonthTextPaint.ascent() + mCurMonthTextPaint.descent()) / 2;
    }

    public Context getContext() {
        return context;
    }

    public int getItemWidth() {
        return mItemWidth;
    }

    public int getItemHeight() {
        return mItemHeight;
    }

    public float getTextBaseLine() {
        return mTextBaseLine;
    }

    /** The top of the row being drawn, and its height. */
    public int getY() {
        return top;
    }

    public int getHeight() {
        return mItemHeight;
    }

    public Paint getSelectedPaint() {
        return mSelectedPaint;
    }

    public Paint getSelectedTextPaint() {
        return mSelectTextPaint;
    }

    public Paint getNormalTextPaint() {
        return mCurMonthTextPaint;
    }

    public Paint getDayTextPaint() {
        return mCurMonthTextPaint;
    }

    public Paint getOutOfRangeTextPaint() {
        return mOutOfRangeTextPaint;
    }

    public boolean isCalendarSelected(Calendar calendar) {
        return owner != null && owner.getSelectedCalendar().equals(calendar);
    }

    public boolean isInRange(Calendar calendar) {
        return owner == null || owner.isInRange(calendar);
    }
}
