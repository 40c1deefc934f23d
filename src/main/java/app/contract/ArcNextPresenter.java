/*
 * Declares a presenter that starts a step and advances to the next one.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface ArcNextPresenter extends IBasePresenter {

    /**
     * 下一步
     */
    void next();

    /**
     * 开始
     */
    void start();
}
