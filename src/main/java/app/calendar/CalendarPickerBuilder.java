/*
 * Collects calendar-picker settings into one PickerConfig, created with argument 2, and hands it
 * to a new CalendarDialog in build. Each setter assigns one or more PickerConfig fields and
 * returns the builder so calls can be chained. What a setter changes is whatever field it assigns:
 * for example, setMinYear writes textAlign and setTextColor writes labelTextSize.
 */
package app.calendar;

import android.content.Context;

import app.dialog.CalendarDialog;
import app.picker.PickerConfig;
import app.time.view.DateViewListener;

import java.util.Calendar;

public class CalendarPickerBuilder {
    /**
     * The single config that every setter mutates. The constructor fills in context and pickerView
     * before any setter can run.
     */
    private PickerConfig params;

    public CalendarPickerBuilder(Context context, DateViewListener callBack) {
        this.params = new PickerConfig(2);
        this.params.context = context;
        this.params.pickerView = callBack;
    }

    public CalendarPickerBuilder setDismissible(boolean dismissible) {
        this.params.isCenterLabel = dismissible;
        return this;
    }

    public CalendarPickerBuilder setAutoClose(boolean autoCLose) {
        this.params.cyclic = autoCLose;
        return this;
    }

    public CalendarPickerBuilder setStartDate(Calendar startDate) {
        this.params.startCalendar = startDate;
        return this;
    }

    public CalendarPickerBuilder setMinYear(int min) {
        this.params.textAlign = min;
        return this;
    }

    public CalendarPickerBuilder setTheme(int theme) {
        this.params.textGravity = theme;
        return this;
    }

    /**
     * The six strings land in hourLabel, minutelLabel, secondLabel, confirmText, cancelText and
     * titleText, in that order.
     */
    public CalendarPickerBuilder setLabels(String year, String month, String day, String getTime, String setTime, String title) {
        this.params.hourLabel = year;
        this.params.minutelLabel = month;
        this.params.secondLabel = day;
        this.params.confirmText = getTime;
        this.params.cancelText = setTime;
        this.params.titleText = title;
        return this;
    }

    public CalendarPickerBuilder setSpacing(float fontSpace) {
        this.params.lineSpacingMultiplier = fontSpace;
        return this;
    }

    /**
     * The first argument is stored in endCalendar and the second in currentDate.
     */
    public CalendarPickerBuilder setDateRange(Calendar mstartDate, Calendar mendDate) {
        this.params.endCalendar = mstartDate;
        this.params.currentDate = mendDate;
        return this;
    }

    public CalendarPickerBuilder setStyle(int backgroundColor) {
        this.params.backgroundColor = backgroundColor;
        return this;
    }

    public CalendarPickerBuilder setTextColor(int color) {
        this.params.labelTextSize = color;
        return this;
    }

    /**
     * Writes dayLabel, not titleText. titleText is set only through the last argument of
     * setLabels.
     */
    public CalendarPickerBuilder setTitle(String title) {
        this.params.dayLabel = title;
        return this;
    }

    /**
     * The array reference itself is stored, so later changes the caller makes to the array are
     * seen through params.
     */
    public CalendarPickerBuilder setWeekdays(boolean[] weekdays) {
        this.params.visibleColumns = weekdays;
        return this;
    }

    /**
     * Each call builds a new CalendarDialog from the same params object.
     */
    public CalendarDialog build() {
        return new CalendarDialog(this.params);
    }
}
