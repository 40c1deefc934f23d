/*
 * Declares a presenter that reports its current status as an int.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface StatusPresenter extends IBasePresenter {

    /**
     * 获取当前状态
     * @return 当前状态
     */
    int getStatus();


}
