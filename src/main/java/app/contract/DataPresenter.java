/*
 * Declares a presenter that loads data and lets the user confirm or cancel.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface DataPresenter extends IBasePresenter {

    /**
     * 确认
     */
    void confirm();

    /**
     * 取消
     */
    void cancel();

    /**
     * 加载数据
     */
    void loadData();
}
