/*
 * Keeps the selection in one array of six values, one per column, and rebuilds all six wheels from
 * it whenever the year range, the labels or the selection change. A wheel's item index is its
 * value minus the column's first value. Scrolling a wheel writes its value back, and only a year
 * or month change rebuilds the wheels, so that the day range follows. Hidden columns still get a
 * wheel and a value; they are just not added to the layout.
 */
package wheel;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.talberel.jaltenia.picker.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Wheels for a date and time: year, month, day, hours, minutes and seconds, each shown when its
 * flag in type is set. The days follow the selected year and month. getDate gives "yyyy-MM-dd",
 * getTime "HH:mm" (with ":ss" when seconds are shown).
 */
public class TimeWheelView {
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOURS = 3, MINUTES = 4, SECONDS = 5;

    private final boolean[] type;
    private final LinearLayout view;
    /**
     * There is one wheel per column, indexed by the column constants, and all six exist even when
     * hidden.
     */
    private final WheelView[] wheels = new WheelView[6];
    private final String[] labels = {"", "", "", "", "", ""};
    /**
     * If endYear is below startYear, the year wheel holds startYear alone (see last).
     */
    private int startYear = 1970;
    private int endYear = 2100;
    /** The selected year, month (1 to 12), day, hours, minutes and seconds. */
    private final int[] values = new int[6];

    public TimeWheelView(Context context, boolean[] type, int gravity) {
        this.type = type;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(gravity);
        for (int i = 0; i < wheels.length; i++) {
            final int column = i;
            WheelView wheel = new WheelView(context);
            wheel.setOnItemSelectedListener(index -> {
                // Turns the index back into a value: with startYear 2000, index 5 gives 2005, and
                // index 0 of the day wheel gives day 1.
                values[column] = first(column) + index;
                // A new year or month can shorten the month: the day follows.
                if (column == YEAR || column == MONTH) {
                    refresh();
                }
            });
            wheels[i] = wheel;
            // type may be shorter than six, and a missing flag counts as hidden.
            if (i < type.length && type[i]) {
                view.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        // Selects the current date and time, which also fills the wheels for the first time.
        setDefaultDate();
    }

    public View getView() {
        return view;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
        refresh();
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
        refresh();
    }

    /** A null calendar selects now. */
    public void setSelectedDate(Calendar calendar) {
        Calendar c = calendar == null ? Calendar.getInstance() : calendar;
        values[YEAR] = c.get(Calendar.YEAR);
        // Calendar counts months from 0, but the wheels count them from 1.
        values[MONTH] = c.get(Calendar.MONTH) + 1;
        values[DAY] = c.get(Calendar.DAY_OF_MONTH);
        values[HOURS] = c.get(Calendar.HOUR_OF_DAY);
        values[MINUTES] = c.get(Calendar.MINUTE);
        values[SECONDS] = c.get(Calendar.SECOND);
        refresh();
    }

    public void setDefaultDate() {
        setSelectedDate(Calendar.getInstance());
    }

    public void setLabels(String year, String month, String day, String hours, String minutes, String seconds) {
        String[] given = {year, month, day, hours, minutes, seconds};
        for (int i = 0; i < given.length; i++) {
            labels[i] = given[i] == null ? "" : given[i];
        }
        refresh();
    }

    public String getDate() {
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d", values[YEAR], values[MONTH], values[DAY]);
    }

    public String getTime() {
        String time = String.format(Locale.ENGLISH, "%02d:%02d", values[HOURS], values[MINUTES]);
        // Seconds are appended only when the seconds flag exists and is set: 9:05:07 gives
        // "09:05:07", otherwise "09:05".
        return type.length > SECONDS && type[SECONDS]
                ? time + String.format(Locale.ENGLISH, ":%02d", values[SECONDS]) : time;
    }

    private int first(int column) {
        if (column == YEAR) {
            return startYear;
        }
        // Hours, minutes and seconds start at 0.
        return column == MONTH || column == DAY ? 1 : 0;
    }

    private int last(int column) {
        switch (column) {
            case YEAR:
                return Math.max(startYear, endYear);
            case MONTH:
                return 12;
            case DAY:
                Calendar c = Calendar.getInstance();
                // clear() and day 1 keep the current time and day out of the month length: year
                // 2024, month 2 gives 29, while 2023 gives 28.
                c.clear();
                c.set(values[YEAR], values[MONTH] - 1, 1);
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            case HOURS:
                return 23;
            default:
                return 59;
        }
    }

    /** Rebuilds each wheel's items, keeping every value within its wheel's range. */
    private void refresh() {
        for (int column = 0; column < wheels.length; column++) {
            int from = first(column), to = last(column);
            // YEAR and MONTH come before DAY in this loop, so last(DAY) sees the clamped year and
            // month. For example, day 31 becomes 30 when the month changes to April.
            values[column] = Math.max(from, Math.min(values[column], to));
            List<String> items = new ArrayList<>();
            for (int v = from; v <= to; v++) {
                // Years are unpadded and the other columns use two digits, followed by the
                // column's label, so 7 minutes gives "07" plus the label.
                items.add(String.format(Locale.ENGLISH, column == YEAR ? "%d" : "%02d", v) + labels[column]);
            }
            wheels[column].setAdapter(new ListWheelAdapter<>(items));
            wheels[column].setCurrentItem(values[column] - from);
        }
    }
}
