package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A strip of the last DAY_COUNT days, oldest first and today last, one cell a day (weekday and day
 * of month); a tapped day is selected and reported to the listener with its position. With the
 * month view on, the selected day's month and year show above the strip.
 */
public class MessageDateView extends LinearLayout {
    /** One page a day in the screens that page through these days. */
    public static final int DAY_COUNT = 8;

    public interface OnDayChangeListener {
        void onDayChangeClick(int position, Date date);
    }

    private final List<Date> dateList = new ArrayList<>();
    private final List<TextView> dayCells = new ArrayList<>();
    private final TextView monthView;
    private OnDayChangeListener dayChangeListener;
    private int selectedPosition = -1;

    public MessageDateView(Context context) {
        this(context, null);
    }

    public MessageDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        monthView = new TextView(context);
        monthView.setGravity(Gravity.CENTER);
        monthView.setVisibility(GONE);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout dayRow = new LinearLayout(context);
        dayRow.setOrientation(HORIZONTAL);
        addView(dayRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, -(DAY_COUNT - 1));
        SimpleDateFormat cellFormat = new SimpleDateFormat("EEE\nd", Locale.getDefault());
        for (int i = 0; i < DAY_COUNT; i++) {
            Date day = calendar.getTime();
            dateList.add(day);
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setText(cellFormat.format(day));
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (dayChangeListener != null) {
                        dayChangeListener.onDayChangeClick(position, dateList.get(position));
                    }
                }
            });
            dayRow.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            dayCells.add(cell);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    public void setDayChangeListener(OnDayChangeListener listener) {
        dayChangeListener = listener;
    }

    public void setNeedMouthView(boolean need) {
        monthView.setVisibility(need ? VISIBLE : GONE);
    }

    public List<Date> getDateList() {
        return dateList;
    }

    /** Selects today, the last day, and returns its position. */
    public int selectLastPosition() {
        select(dateList.size() - 1);
        return selectedPosition;
    }

    /** Selects the cell of the given date's day; a day outside the strip leaves the selection. */
    public void setDatePosition(Date date) {
        if (date == null) {
            return;
        }
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String day = dayFormat.format(date);
        for (int i = 0; i < dateList.size(); i++) {
            if (day.equals(dayFormat.format(dateList.get(i)))) {
                select(i);
                return;
            }
        }
    }

    private void select(int position) {
        selectedPosition = position;
        for (int i = 0; i < dayCells.size(); i++) {
            TextView cell = dayCells.get(i);
            boolean selected = i == position;
            cell.setSelected(selected);
            cell.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            cell.setAlpha(selected ? 1f : 0.6f);
        }
        monthView.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault())
                .format(dateList.get(position)));
    }
}
