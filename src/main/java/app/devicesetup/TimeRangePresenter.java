/*
 * Backs a picker for a start and end time, both in "MM-dd HH:mm" form. dispatchIntentData reads
 * the from_time and to_time extras, splits them into month, day, hour and minute fields, and shows
 * them. setDate checks that the two instants are more than an hour apart before opening the
 * picker. setTimePeriod toggles the start and end panels. confirmDate rebuilds Date objects from
 * the stored fields and pushes the formatted strings to the view. Those fields are written only by
 * parseTimeRange, so confirmDate shows the values parsed when the intent arrived.
 */
package app.devicesetup;

import app.contract.DatePresenter;
import app.contract.TimePickerView;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import app.res.ResourceIds;

import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeRangePresenter<V extends TimePickerView> extends BasePresenter<V> implements DatePresenter {

    private String fromTime;
    private String toTime;

    /**
     * Months are kept 1-based as parsed; confirmDate subtracts 1 for Date.setMonth.
     */
    private int startMonth;
    private int startDay;
    private int startHour;
    private int startMinute;
    private int endMonth;
    private int endDay;
    private int endHour;
    private int endMinute;

    //开始时间的时间选择面板是否处于隐藏状态
    private boolean startPanelShow = true;
    //结束时间的时间选择面板是否处于隐藏状态
    private boolean endPanelShow = true;

    public TimeRangePresenter(V view) {
        super(view);
    }

    /**
     * 判断开始时间和结束时间是否合法
     * 1.结束时间与开始时间的差值的绝对值必须大于1小时
     *
     * @param start 开始时刻
     * @param end   结束时刻
     */
    private boolean validateRange(String start, String end) {
        // Uses the absolute gap, so an end earlier than the start still passes. A gap of exactly
        // one hour (3600000 ms) fails, because the check is less than or equal.
        long startTime = TimeUtils.changeDateToUnix(start);
        long endTime = TimeUtils.changeDateToUnix(end);
        long timeRange = endTime - startTime;
        if (Math.abs(timeRange) <= 1000 * 60 * 60L) {
            mView.get().showToastInfo(ResourceIds.timeRangeTooShort, Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * Expects one space between the date and the time, a dash inside the date and a colon inside
     * the time. For example, "03-01 02:30" gives month 3, day 1, hour 2 and minute 30. A missing
     * separator throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
     * NumberFormatException.
     */
    private void parseTimeRange(String fromTime, String toTime) {

        String startDate = fromTime;
        String[] startPiece = startDate.split(" ");
        String startDateStr = startPiece[0];
        String startTimeStr = startPiece[1];
        String[] startMonthPiece = startDateStr.split("-");
        String[] startTimePiece = startTimeStr.split(":");
        startMonth = Integer.parseInt(startMonthPiece[0]);
        startDay = Integer.parseInt(startMonthPiece[1]);
        startHour = Integer.parseInt(startTimePiece[0]);
        startMinute = Integer.parseInt(startTimePiece[1]);

        String endDate = toTime;
        String[] endPiece = endDate.split(" ");
        String endDateStr = endPiece[0];
        String endTimeStr = endPiece[1];
        String[] endMonthPiece = endDateStr.split("-");
        String[] endTimePiece = endTimeStr.split(":");
        endMonth = Integer.parseInt(endMonthPiece[0]);
        endDay = Integer.parseInt(endMonthPiece[1]);
        endHour = Integer.parseInt(endTimePiece[0]);
        endMinute = Integer.parseInt(endTimePiece[1]);

    }

    @Override
    public void setDate(String fromTime, String toTime) {
        if (validateRange(fromTime, toTime)) {
            mView.get().showTimePicker();
        }
    }

    @Override
    public void setTimePeriod(int index) {
        // Index 0 toggles the start panel and index 1 the end panel; other indexes do nothing.
        // Opening one panel hides the other and resets the other's flag, so the next tap on the
        // other side opens it again.
        if (index == 0) {
            if (startPanelShow) {
                mView.get().showHour(View.VISIBLE);
                mView.get().showMinute(View.GONE);
                startPanelShow = false;
                endPanelShow = true;
            } else {
                mView.get().showHour(View.GONE);
                startPanelShow = true;
            }
        } else if (index == 1) {
            if (endPanelShow) {
                mView.get().showHour(View.GONE);
                mView.get().showMinute(View.VISIBLE);
                endPanelShow = false;
                startPanelShow = true;
            } else {
                mView.get().showMinute(View.GONE);
                endPanelShow = true;
            }
        }
    }

    @Override
    public void bindDatePicker(DatePicker datePicker) {
        // 隐藏年份选择
        int resourceId = Resources.getSystem().getIdentifier("year", "id", "android");
        if (0 != resourceId) {
            View yearSpinner = datePicker.findViewById(resourceId);

            if (null != yearSpinner) {
                yearSpinner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);

        if (null != intent) {
            fromTime = intent.getStringExtra("from_time");
            toTime = intent.getStringExtra("to_time");

            // Both extras must be present and well formed; parsing runs before anything is shown.
            parseTimeRange(fromTime, toTime);

            // The start goes to showDate and the end to showTimeZone, the same view methods
            // confirmDate uses later.
            mView.get().showDate(fromTime);
            mView.get().showTimeZone(toTime);
        }
    }

    @Override
    public void confirmDate() {
        Calendar calendar = Calendar.getInstance();
        // The current year is passed to the view separately, because the format below omits the
        // year.
        int year = calendar.get(Calendar.YEAR);

        // new Date() starts at the current instant, so year and seconds come from now. Setting day
        // 1 before the month avoids rollover: on January 31, setMonth(1) alone would give February
        // 31, which becomes March 3.
        Date dateStart = new Date();
        dateStart.setDate(1);
        dateStart.setMonth(startMonth - 1);
        dateStart.setDate(startDay);
        dateStart.setHours(startHour);
        dateStart.setMinutes(startMinute);

        String tempStartStr = "MM-dd HH:mm";
        // Locale.US keeps the digits and separators fixed whatever the device language.
        SimpleDateFormat startSdf = new SimpleDateFormat(tempStartStr, Locale.US);
        String startDate = startSdf.format(dateStart);
        mView.get().showDate(startDate);
        mView.get().showTimeRange(startSdf, dateStart, year, startMonth, startDay, startHour, startMinute);

        Date dateEnd = new Date();
        dateEnd.setDate(1);
        dateEnd.setMonth(endMonth - 1);
        dateEnd.setDate(endDay);
        dateEnd.setHours(endHour);
        dateEnd.setMinutes(endMinute);

        String tempEndStr = "MM-dd HH:mm";
        SimpleDateFormat endSdf = new SimpleDateFormat(tempEndStr, Locale.US);
        String endDate = endSdf.format(dateEnd);
        mView.get().showTimeZone(endDate);
        mView.get().showDateTime(endSdf, dateEnd, year, endMonth, endDay, endHour, endMinute);

    }


}
