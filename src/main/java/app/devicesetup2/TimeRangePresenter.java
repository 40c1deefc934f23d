/*
 * Edits a start and end time shown in month-day hour:minute form. dispatchIntentData reads both
 * strings from the intent and splits them into eight int fields. confirmDate rebuilds Date objects
 * from those fields and hands the text and values to the view. setDate checks the range length,
 * and setDayOffset toggles which picker is shown using two flags.
 */
package app.devicesetup2;

import app.mvp.DatePresenter;
import app.mvp.DateView;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.resources2.StringResourceIds;

public class TimeRangePresenter<T extends DateView> extends BasePresenter<T> implements DatePresenter {
    /**
     * fromPickerShown and toPickerShown are the toggle flags that setDayOffset reads and flips;
     * both start true in the constructor.
     */
    private boolean fromPickerShown;
    private String fromTime;
    private boolean toPickerShown;
    private String toTime;
    /**
     * Month fields hold 1-based months as parsed, so March is 3; confirmDate subtracts 1 for Date.
     */
    private int fromMonth;
    private int fromDay;
    private int fromHour;
    private int fromMinute;
    private int toMonth;
    private int toDay;
    private int toHour;
    private int toMinute;

    public TimeRangePresenter(T view) {
        super(view);
        this.fromPickerShown = true;
        this.toPickerShown = true;
    }

    /**
     * Uses the absolute difference, so an end before the start passes if the two are far enough
     * apart. A gap of exactly 3600000 ms is rejected: 10:00 to 11:00 fails and 10:00 to 11:01
     * passes.
     */
    private boolean isValidRange(String startTime, String endTime) {
        long startMillis = TimeUtils.changeDateToUnix(startTime);
        long endMillis = TimeUtils.changeDateToUnix(endTime);
        long difference = Math.abs(endMillis - startMillis);
        // the range has to be longer than one hour
        if (difference <= 3600000L) {
            this.mView.get().showToastInfo(StringResourceIds.stringIdTimeRangeTooShort, 0);
            return false;
        } else {
            return true;
        }
    }
    /**
     * Expects "MM-dd HH:mm", so "03-15 08:30" sets month 3, day 15, hour 8 and minute 30. Text
     * without a space throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
     * NumberFormatException. A null text throws NullPointerException.
     */
    private void parseRangeFields(String fromText, String toText) {
        String[] fromParts = fromText.split(" ");
        String[] fromDateParts = fromParts[0].split("-");
        String[] fromTimeParts = fromParts[1].split(":");
        this.fromMonth = Integer.parseInt(fromDateParts[0]);
        this.fromDay = Integer.parseInt(fromDateParts[1]);
        this.fromHour = Integer.parseInt(fromTimeParts[0]);
        this.fromMinute = Integer.parseInt(fromTimeParts[1]);
        String[] toParts = toText.split(" ");
        String[] toDateParts = toParts[0].split("-");
        String[] toTimeParts = toParts[1].split(":");
        this.toMonth = Integer.parseInt(toDateParts[0]);
        this.toDay = Integer.parseInt(toDateParts[1]);
        this.toHour = Integer.parseInt(toTimeParts[0]);
        this.toMinute = Integer.parseInt(toTimeParts[1]);
    }
    @Override
    public void setDate(String startTime, String endTime) {
        // An invalid range has already shown its toast inside isValidRange, so only a valid one
        // reaches clearDate.
        if (this.isValidRange(startTime, endTime)) {
            this.mView.get().clearDate();
        }
    }
    @Override
    public void setDayOffset(int index) {
        // Starting with both flags true, index 0 calls showDateIndex(0) and showDateCount(8),
        // leaving from false and to true; a second index 0 calls showDateIndex(8) and sets from
        // back to true. Index 1 with to true calls showDateIndex(8) and showDateCount(0), setting
        // to false and from true; the next index 1 calls showDateCount(8) and sets to true. Other
        // indexes do nothing.
        if (index == 0) {
            if (!this.fromPickerShown) {
                this.mView.get().showDateIndex(8);
                this.fromPickerShown = true;
                return;
            }
            this.mView.get().showDateIndex(0);
            this.mView.get().showDateCount(8);
            this.fromPickerShown = false;
        } else {
            if (index != 1) {
                return;
            }
            if (this.toPickerShown) {
                this.mView.get().showDateIndex(8);
                this.mView.get().showDateCount(0);
                this.toPickerShown = false;
                this.fromPickerShown = true;
                return;
            }
            this.mView.get().showDateCount(8);
        }
        // Reached from index 0 when fromPickerShown was true, and from index 1 when toPickerShown
        // was false.
        this.toPickerShown = true;
    }
    @Override
    public void onDatePicked(DatePicker picker) {
        Resources systemResources = Resources.getSystem();
        // getIdentifier returns 0 when the platform has no such id, which skips the hiding.
        int yearId = systemResources.getIdentifier("year", "id", "android");
        if (yearId != 0) {
            View yearView = picker.findViewById(yearId);
            // The id may be absent from this picker's layout. The 8 below is View.GONE, so the
            // column is removed from layout, not just made invisible.
            if (yearView != null) {
                // hide the year column of the picker
                yearView.setVisibility(8);
            }
        }
    }
    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            this.fromTime = intent.getStringExtra("from_time");
            this.toTime = intent.getStringExtra("to_time");
            // The fields are filled only here, so confirmDate relies on this having run with both
            // extras present.
            this.parseRangeFields(this.fromTime, this.toTime);
            this.mView.get().showDateText(this.fromTime);
            // The start text goes to showDateText and the end text to showDateError; confirmDate
            // uses the same pair.
            this.mView.get().showDateError(this.toTime);
        }
    }

    @Override
    public void confirmDate() {
        // 1 is Calendar.YEAR. The current year is passed to the view because the strings hold no
        // year.
        int year = Calendar.getInstance().get(1);
        Date fromDate = new Date();
        // Setting day 1 before setMonth stops the month from rolling over. Without it, on January
        // 31, setMonth(3) gives April 31, which becomes May 1.
        fromDate.setDate(1);
        // Date months are 0-based, so fromMonth 3 becomes March of the current year.
        fromDate.setMonth(this.fromMonth - 1);
        fromDate.setDate(this.fromDay);
        fromDate.setHours(this.fromHour);
        // Seconds and milliseconds keep the current time's values, and the format below drops
        // them.
        fromDate.setMinutes(this.fromMinute);
        SimpleDateFormat fromFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.US);
        String fromText = fromFormat.format(fromDate);
        this.mView.get().showDateText(fromText);
        this.mView.get().showStartDate(fromFormat, fromDate, year, this.fromMonth, this.fromDay, this.fromHour, this.fromMinute);
        Date toDate = new Date();
        // Same day-1 step as for the start, for the same rollover reason.
        toDate.setDate(1);
        toDate.setMonth(this.toMonth - 1);
        toDate.setDate(this.toDay);
        toDate.setHours(this.toHour);
        toDate.setMinutes(this.toMinute);
        SimpleDateFormat toFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.US);
        String toText = toFormat.format(toDate);
        this.mView.get().showDateError(toText);
        this.mView.get().showEndDate(toFormat, toDate, year, this.toMonth, this.toDay, this.toHour, this.toMinute);
    }

}
