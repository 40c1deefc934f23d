/*
 * Stand-in for the CalendarView library's calendar view (com.haibin.calendarview), which no
 * registry serves: a month grid (or, in week mode, the selected day's week) that pages by month,
 * selects a day on tap and tells its listeners. Only the members the app calls.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a six-row month grid, or one row for the selected day's week in week mode, either itself
 * or through a MonthView or WeekView drawer the app supplies, and turns a tap into a selection.
 * shown holds the month on display and selected holds the chosen day; select, page and pageMonth
 * update them, call the month and select listeners, then invalidate. The colour setters copy their
 * colours into any attached drawer through applyColors.
 */
public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);

        /** The shown month changed (a page, not a tap): the selected day and the first day of the month now shown. */
        default void onCalendarHandoffSelect(Calendar selectedCalendar, Calendar handoffCalendar, boolean isClick) {
        }
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final java.util.Calendar shown = java.util.Calendar.getInstance();
    private Calendar selected = Calendar.of(java.util.Calendar.getInstance());
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;
    private boolean weekMode;
    private Calendar rangeStart, rangeEnd;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int curDayTextColor = Color.RED, curMonthTextColor = Color.BLACK, otherMonthTextColor = Color.GRAY;
    private int selectedTextColor = Color.WHITE;
    private java.util.Map<String, Calendar> schemeDates = new java.util.HashMap<>();
    private final Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The drawers of the day cells that the app gives (setMonthView, setWeekView); none: drawn here. */
    private MonthView monthView;
    private WeekView weekView;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shown.set(java.util.Calendar.DAY_OF_MONTH, 1);
        selectedPaint.setColor(Color.BLUE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    /**
     * selectedLunarTextColor is ignored in this stub, while the library uses it to colour the
     * lunar text of the selected day.
     */
    public void setSelectedColor(int selectedThemeColor, int selectedTextColor, int selectedLunarTextColor) {
        selectedPaint.setColor(selectedThemeColor);
        this.selectedTextColor = selectedTextColor;
        applyColors(monthView);
        applyColors(weekView);
        invalidate();
    }

    /**
     * curMonthLunarTextColor and otherMonthLunarTextColor are ignored in this stub, while the
     * library uses them to colour the lunar text.
     */
    public void setTextColor(int curDayTextColor, int curMonthTextColor, int otherMonthTextColor,
                             int curMonthLunarTextColor, int otherMonthLunarTextColor) {
        this.curDayTextColor = curDayTextColor;
        this.curMonthTextColor = curMonthTextColor;
        this.otherMonthTextColor = otherMonthTextColor;
        applyColors(monthView);
        applyColors(weekView);
        invalidate();
    }

    /** The days a tap may select, months 1 to 12; a tap outside them reports onCalendarOutOfRange. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        rangeStart = Calendar.of(new java.util.GregorianCalendar(minYear, minMonth - 1, minDay));
        rangeEnd = Calendar.of(new java.util.GregorianCalendar(maxYear, maxMonth - 1, maxDay));
    }

    /** Shows and selects the given day (month 1 to 12), as a selection that is no tap. */
    public void scrollToCalendar(int year, int month, int day) {
        select(Calendar.of(new java.util.GregorianCalendar(year, month - 1, day)), false);
    }

    /** Shows and selects the given day (month 1 to 12), as a selection that is no tap. */
    public void scrollToDate(int year, int month, int day) {
        scrollToCalendar(year, month, day);
    }

    /** Shows the previous or next month, whatever the mode. */
    public void scrollToPreviousMonth() {
        pageMonth(-1);
    }

    public void scrollToNextMonth() {
        pageMonth(1);
    }

    /** Today's year and month (1 to 12). */
    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    /** Draws the month grid's cells with a new instance of the given MonthView subclass. */
    public void setMonthView(Class<?> cls) {
        monthView = (MonthView) newDrawer(cls);
    }

    /** Draws the week's cells with a new instance of the given WeekView subclass. */
    public void setWeekView(Class<?> cls) {
        weekView = (WeekView) newDrawer(cls);
    }

    public void refreshMonthView() {
        if (monthView != null) {
            monthView.onPrepareMonthView();
        }
        invalidate();
    }

    public void refreshWeekView() {
        if (weekView != null) {
            weekView.onPrepare();
        }
        invalidate();
    }

    /**
     * The drawer is built through a no-argument constructor here, whereas the library builds it
     * through a constructor that takes a Context.
     */
    private BaseView newDrawer(Class<?> cls) {
        try {
            java.lang.reflect.Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            BaseView drawer = (BaseView) constructor.newInstance();
            drawer.attach(this);
            invalidate();
            return drawer;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(cls.getName(), e);
        }
    }

    void applyColors(BaseView drawer) {
        if (drawer == null) {
            return;
        }
        drawer.mSelectedPaint.setColor(selectedPaint.getColor());
        drawer.mSelectTextPaint.setColor(selectedTextColor);
        drawer.mCurDayTextPaint.setColor(curDayTextColor);
        drawer.mCurMonthTextPaint.setColor(curMonthTextColor);
        drawer.mOutOfRangeTextPaint.setColor(otherMonthTextColor);
    }

    boolean isInRange(Calendar day) {
        return rangeStart == null || !(day.toJava().before(rangeStart.toJava()) || day.toJava().after(rangeEnd.toJava()));
    }

    private void pageMonth(int months) {
        shown.add(java.util.Calendar.MONTH, months);
        notifyMonth();
        if (selectListener != null) {
            selectListener.onCalendarHandoffSelect(selected, Calendar.of(shown), false);
        }
        invalidate();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Marks the given days (keyed by Calendar.toString()) with a dot in their scheme colour. */
    public void setSchemeDate(java.util.Map<String, Calendar> schemeDates) {
        this.schemeDates = schemeDates == null ? new java.util.HashMap<>() : schemeDates;
        invalidate();
    }

    /**
     * smoothScroll is ignored in this stub, so the page always changes at once, while the library
     * animates the change when it is true.
     */
    public void scrollToPre(boolean smoothScroll) {
        scrollToPre();
    }

    public void scrollToNext(boolean smoothScroll) {
        scrollToNext();
    }

    public void scrollToPre() {
        page(weekMode ? -7 : 0, -1);
    }

    public void scrollToNext() {
        page(weekMode ? 7 : 0, 1);
    }

    /** Week mode moves the selection a week; month mode shows the previous or next month. */
    private void page(int days, int months) {
        if (weekMode) {
            java.util.Calendar c = selected.toJava();
            c.add(java.util.Calendar.DAY_OF_MONTH, days);
            select(Calendar.of(c), false);
            return;
        }
        shown.add(java.util.Calendar.MONTH, months);
        notifyMonth();
        invalidate();
    }

    void setWeekMode(boolean weekMode) {
        this.weekMode = weekMode;
        requestLayout();
        invalidate();
    }

    private void notifyMonth() {
        if (monthListener != null) {
            monthListener.onMonthChange(shown.get(java.util.Calendar.YEAR), shown.get(java.util.Calendar.MONTH) + 1);
        }
    }

    private void select(Calendar day, boolean isClick) {
        if (isClick && !isInRange(day)) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        selected = day;
        if (day.getYear() != shown.get(java.util.Calendar.YEAR) || day.getMonth() != shown.get(java.util.Calendar.MONTH) + 1) {
            shown.set(day.getYear(), day.getMonth() - 1, 1);
            notifyMonth();
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, isClick);
        }
        invalidate();
    }

    /** The first day that the grid shows: the Sunday on or before the 1st (month mode) or the selected day (week mode). */
    private java.util.Calendar firstCell() {
        java.util.Calendar c = weekMode ? selected.toJava() : (java.util.Calendar) shown.clone();
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        return c;
    }

    private int rows() {
        return weekMode ? 1 : 6;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int rowHeight = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, rowHeight * rows());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f, cellH = getHeight() / (float) rows();
        java.util.Calendar c = firstCell();
        BaseView drawer = weekMode ? weekView : monthView;
        if (drawer != null) {
            drawer.measure(getWidth(), (int) cellH);
            if (weekMode) {
                weekView.onPreviewHook();
            }
        }
        for (int i = 0; i < rows() * 7; i++) {
            Calendar day = Calendar.of(c);
            if (drawer != null) {
                int x = (i % 7) * drawer.mItemWidth, y = (i / 7) * (int) cellH;
                boolean hasScheme = schemeDates.containsKey(day.toString());
                if (weekMode) {
                    weekView.drawDay(canvas, day, x, hasScheme, day.equals(selected));
                } else {
                    monthView.drawDay(canvas, day, x, y, hasScheme, day.equals(selected));
                }
                c.add(java.util.Calendar.DAY_OF_MONTH, 1);
                continue;
            }
            float cx = (i % 7 + 0.5f) * cellW, cy = (i / 7 + 0.5f) * cellH;
            boolean isSelected = day.equals(selected);
            if (isSelected) {
                canvas.drawCircle(cx, cy, Math.min(cellW, cellH) / 2.5f, selectedPaint);
                textPaint.setColor(selectedTextColor);
            } else if (day.isCurrentDay()) {
                textPaint.setColor(curDayTextColor);
            } else {
                textPaint.setColor(c.get(java.util.Calendar.MONTH) == shown.get(java.util.Calendar.MONTH) ? curMonthTextColor : otherMonthTextColor);
            }
            canvas.drawText(String.valueOf(day.getDay()), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            Calendar marked = schemeDates.get(day.toString());
            if (marked != null) {
                schemePaint.setColor(marked.getSchemeColor());
                canvas.drawCircle(cx, cy + cellH / 3, cellH / 16, schemePaint);
            }
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int col = Math.min(6, (int) (event.getX() * 7 / getWidth()));
            int row = Math.min(rows() - 1, (int) (event.getY() * rows() / getHeight()));
            java.util.Calendar c = firstCell();
            c.add(java.util.Calendar.DAY_OF_MONTH, row * 7 + col);
            select(Calendar.of(c), true);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
