package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * View contract for a time picker, showing date, hour, minute, time zone and combined date and
 * time.
 */
public interface TimePickerView extends IBaseView {

    /**
     * 展示时间
     * @param currentTime 当前时间
     */
    void showDate(String currentTime);

    /**
     * 展示小时
     * @param hour 小时
     */
    void showHour(int hour);

    /**
     * 展示分
     * @param minute 分
     */
    void showMinute(int minute);

    /**
     * 展示时区
     * @param timeZone 时区
     */
    void showTimeZone(String timeZone);

    /**
     * 展示时间选择
     */
    void showTimePicker();

    /**
     * 展示日期时间
     * @param sdf 格式化
     * @param date 日期
     * @param year 年
     * @param month 月
     * @param day 日
     * @param hour 小时
     * @param minutes 分钟
     */
    void showDateTime(SimpleDateFormat sdf, Date date, int year, int month, int day, int hour, int minutes);

    /**
     * Same parameters as showDateTime, including the formatter and separate date and time fields,
     * but used to show a range.
     */
    void showTimeRange(SimpleDateFormat sdf, Date date, int year, int month, int day, int hour, int minutes);
}
