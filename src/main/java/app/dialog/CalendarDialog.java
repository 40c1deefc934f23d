/*
 * Builds its whole view in code, with no layout file. The picked array is the one state that the
 * wheel listeners, fill, fillDays and pickedDate share: year, month 1-12 and day of month. Turning
 * the year or month wheel rebuilds the day column, and fill clamps each picked value into its
 * column, so the array always names a value that a wheel shows.
 */
package app.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.picker.PickerConfig;

import com.galtedex.core.ui.pickerview.view.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The date picker that app.calendar.CalendarPickerBuilder builds (nowhere in the tree; written from
 * its callers): year, month and day wheels (the first three of the config's visibleColumns) over the
 * range whose two ends the builder hands in endCalendar and currentDate, starting on startCalendar
 * (without a range, the starting date's year alone). Confirm hands the picked day, clamped into the
 * range, to the config's listener with the confirm button; cancel closes the picker.
 */
public class CalendarDialog extends Dialog {

    private final PickerConfig config;
    private final Calendar min;
    private final Calendar max;
    private final List<WheelPicker<String>> wheels = new ArrayList<>();
    private final int[] picked = new int[3];

    public CalendarDialog(PickerConfig config) {
        super(config.context);
        this.config = config;
        Calendar start = (Calendar) (config.startCalendar != null ? config.startCalendar : Calendar.getInstance()).clone();
        Calendar a = config.endCalendar != null ? config.endCalendar : start;
        Calendar b = config.currentDate != null ? config.currentDate : start;
        // The two ends may come in either order. For example, endCalendar 2024-06-15 and
        // currentDate 2020-01-01 give min 2020-01-01 and max 2024-06-15. With neither given, both
        // ends are the start date.
        min = a.before(b) ? a : b;
        max = a.before(b) ? b : a;
        picked[0] = start.get(Calendar.YEAR);
        // Calendar months run 0-11, while the wheel and the picked array use 1-12.
        picked[1] = start.get(Calendar.MONTH) + 1;
        picked[2] = start.get(Calendar.DAY_OF_MONTH);
        setCancelable(config.cancelable);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView title = new TextView(getContext());
        title.setText(config.titleText);
        title.setVisibility(TextUtils.isEmpty(config.titleText) ? View.GONE : View.VISIBLE);
        root.addView(title);
        LinearLayout row = new LinearLayout(getContext());
        String[] labels = {config.yearLabel, config.monthLabel, config.dayLabel};
        for (int i = 0; i < 3; i++) {
            WheelPicker<String> wheel = new WheelPicker<>(getContext());
            wheel.setCyclic(config.cyclic);
            wheel.setVisibility(config.visibleColumns[i] ? View.VISIBLE : View.GONE);
            final int column = i;
            // A null label counts as empty here and in fill, so the parse below strips exactly the
            // suffix that fill appended.
            final String label = labels[i] == null ? "" : labels[i];
            wheel.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<String>() {
                @Override
                public void onWheelSelected(String item, int position) {
                    // Drops the label suffix before parsing: with label "y", the item "2022y"
                    // gives 2022.
                    picked[column] = Integer.parseInt(item.substring(0, item.length() - label.length()));
                    // Only the year and the month change the length of the month, so only they
                    // refill the day column.
                    if (column < 2) {
                        fillDays();
                    }
                }
            });
            wheels.add(wheel);
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        // Must run after all three wheels are in the list, because fill reads them by column. Only
        // the years are limited by the range; months and days span the full year and month, and
        // pickedDate clamps the result.
        fill(0, min.get(Calendar.YEAR), max.get(Calendar.YEAR));
        fill(1, 1, 12);
        fillDays();
        LinearLayout buttons = new LinearLayout(getContext());
        Button cancel = new Button(getContext());
        cancel.setText(TextUtils.isEmpty(config.cancelText) ? getContext().getString(android.R.string.cancel) : config.cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final Button confirm = new Button(getContext());
        confirm.setText(TextUtils.isEmpty(config.confirmText) ? getContext().getString(android.R.string.ok) : config.confirmText);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config.pickerView != null) {
                    config.pickerView.bindDate(pickedDate().getTime(), confirm);
                }
                dismiss();
            }
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
    }

    /** The picked day (its day of month kept within the month), clamped into the range. */
    Calendar pickedDate() {
        // Copying min keeps its time of day and time zone. The day is set to 1 before the year and
        // month, so a late day such as 31 cannot roll the month forward when getActualMaximum
        // works out the month.
        Calendar c = (Calendar) min.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, picked[0]);
        c.set(Calendar.MONTH, picked[1] - 1);
        // Example: a picked date of 2023-02-30 gives day min(30, 28) = 28.
        c.set(Calendar.DAY_OF_MONTH, Math.min(picked[2], c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // A date outside the range returns a copy of the nearer end, so callers never hold min or
        // max itself.
        return c.before(min) ? (Calendar) min.clone() : c.after(max) ? (Calendar) max.clone() : c;
    }

    private void fillDays() {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time, so only the year and month decide the month length;
        // February 2024 gives the column 1 to 29.
        c.clear();
        c.set(picked[0], picked[1] - 1, 1);
        fill(2, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** Gives the column the values first..last, resting on the picked one (or the nearest end). */
    private void fill(int column, int first, int last) {
        String label = new String[]{config.yearLabel, config.monthLabel, config.dayLabel}[column];
        List<String> items = new ArrayList<>();
        for (int v = first; v <= last; v++) {
            items.add(v + (label == null ? "" : label));
        }
        // Example: a picked day of 31 in a 30-day month becomes 30, and a year below first becomes
        // first.
        picked[column] = Math.max(first, Math.min(last, picked[column]));
        wheels.get(column).setDataList(items);
        // The position is the offset from first: with years 2020 to 2024 and 2022 picked, the
        // wheel rests on position 2.
        wheels.get(column).setCurrentPosition(picked[column] - first, false);
    }
}
