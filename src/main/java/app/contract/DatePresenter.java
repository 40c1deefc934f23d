package app.contract;

import android.widget.DatePicker;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * Presenter for picking a date. setDate takes the date and a noScheduling value, both as strings.
 */
public interface DatePresenter extends IBasePresenter {

    /**
     * 设置时间
     * @param date 时间
     */
    void setDate(String date, String noScheduling);

    /**
     * 确定时间
     */
    void confirmDate();

    /**
     * 设置时间周期
     * @param type 时间周期
     */
    void setTimePeriod(int type);

    /**
     * 时间选择器对象
     * @param datePicker 时间选择器对象
     */
    void bindDatePicker(DatePicker datePicker);
}
