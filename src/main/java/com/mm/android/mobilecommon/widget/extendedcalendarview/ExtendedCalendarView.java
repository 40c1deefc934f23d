/*
 * Displays one month as a title plus a grid of day cells, with blank cells first so that day 1
 * lands in its weekday column. The `month` Calendar is the only state the grid depends on.
 * showMonth pins it to day 1, refreshes the title and tells the adapter to rebuild. DayAdapter
 * reads, on every call, the year, the month, the weekday of day 1 and the month length from it.
 * `selected` is kept apart from `month` and compared by value when each cell is drawn, so its mark
 * shows only while its own month is displayed.
 */
package com.mm.android.mobilecommon.widget.extendedcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * A month calendar: a title with the month and a seven-column grid of its days (weeks start on
 * Sunday). Tapping a day marks it and hands it to the listener; setSelectedDayByOut shows the
 * month of the given date with that day marked.
 */
public class ExtendedCalendarView extends LinearLayout {

    private final TextView title;
    private final GridView grid;
    private final DayAdapter adapter = new DayAdapter();
    /**
     * Kept on day 1 of the shown month; any change to it must go through showMonth, or the blanks,
     * count and title go stale.
     */
    private final Calendar month = Calendar.getInstance();
    /**
     * Null until a tap or setSelectedDayByOut; compared field by field because getItem builds a
     * new Day on each call.
     */
    private Day selected;
    private OnDayClickListener dayClickListener;

    public ExtendedCalendarView(Context context) {
        this(context, null);
    }

    public ExtendedCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Day day = adapter.getItem(position);
                // Leading blank cells give null, so tapping one neither changes the selection nor
                // calls the listener.
                if (day == null) return;
                selected = day;
                // Redraws every cell so the old mark clears and the new one appears.
                adapter.notifyDataSetChanged();
                if (dayClickListener != null) dayClickListener.onDayClicked(parent, view, position, id, day);
            }
        });
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starts on the current month, since `month` comes from Calendar.getInstance.
        showMonth();
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        dayClickListener = listener;
    }

    public void setSelectedDayByOut(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // The date's fields are read in the default time zone, the same one `month` uses.
        selected = new Day(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        month.setTime(date);
        showMonth();
    }

    private void showMonth() {
        // Day 1 is needed because blanks() reads DAY_OF_WEEK from this calendar.
        month.set(Calendar.DAY_OF_MONTH, 1);
        // MONTH counts from 0, so a MONTH of 2 is shown as "-3".
        title.setText(month.get(Calendar.YEAR) + "-" + (month.get(Calendar.MONTH) + 1));
        adapter.notifyDataSetChanged();
    }

    public interface OnDayClickListener {
        void onDayClicked(AdapterView<?> parent, View view, int position, long id, Day day);
    }

    private class DayAdapter extends BaseAdapter {

        private int blanks() {
            // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so a month starting on a Wednesday
            // (4) gets 3 blank cells and one starting on a Sunday gets none.
            return month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        }

        @Override
        public int getCount() {
            // For example, 3 blanks and 31 days make 34 cells; the last week row may be partly
            // filled.
            return blanks() + month.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        @Override
        public Day getItem(int position) {
            // With 3 blanks, positions 0 to 2 give a day below 1 (null) and position 3 is day 1.
            int day = position - blanks() + 1;
            return day < 1 ? null : new Day(month.get(Calendar.YEAR), month.get(Calendar.MONTH), day);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A reused cell has its text, background and text colour all set again below, so it
            // never keeps an old mark.
            TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            cell.setGravity(Gravity.CENTER);
            Day day = getItem(position);
            cell.setText(day == null ? "" : String.valueOf(day.getDay()));
            // `selected` may be in another month, so year, month and day all have to match.
            boolean marked = day != null && selected != null && selected.getYear() == day.getYear()
                    && selected.getMonth() == day.getMonth() && selected.getDay() == day.getDay();
            cell.setBackgroundColor(marked ? Color.rgb(0x1e, 0x88, 0xe5) : Color.TRANSPARENT);
            cell.setTextColor(marked ? Color.WHITE : Color.BLACK);
            return cell;
        }
    }
}
