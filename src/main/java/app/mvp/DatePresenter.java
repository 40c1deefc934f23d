package app.mvp;

import android.widget.DatePicker;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 日期 Presenter 接口。
 */
public interface DatePresenter extends IBasePresenter {
    /** 选择日期 */
    void onDatePicked(DatePicker picker);

    /** 设置 date */
    void setDate(String startDate, String endDate);

    /** 确认日期 */
    void confirmDate();

    /** 设置 day 偏移 */
    void setDayOffset(int offset);
}
