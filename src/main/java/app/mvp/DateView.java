/*
 * Declares callbacks that render a start and end date, the date text, errors, a count and a
 * selected index.
 */
package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期视图接口。
 */
public interface DateView extends IBaseView {
    /** 显示开始日期 */
    void showStartDate(SimpleDateFormat year, Date end, int day, int month, int hour, int second, int minute);

    void showDateText(String dateText);

    void showDateError(String errorMsg);

    /**
     * Takes the same parameters as showStartDate, and both pass second before minute.
     */
    void showEndDate(SimpleDateFormat year, Date end, int day, int month, int hour, int second, int minute);

    void showDateCount(int num);

    void clearDate();

    void showDateIndex(int actualPosition);
}
