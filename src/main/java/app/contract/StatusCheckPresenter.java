/*
 * Declares a presenter with one call that checks the current status.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface StatusCheckPresenter extends IBasePresenter {

    /**
     * 状态检查
     */
    void checkStatus();
}
